/*
 * Receives the result of removing the current stock from the watchlist for MarKetActivity. It logs
 * the response code and closes the progress dialog before anything else. On success it re-enables
 * addText, sets currentStock's favourite type, favStatus and favId to -1, and switches the buttons
 * back to the add state. It then posts BoardAction.CANCEL and EventCode(1), shows a toast and
 * records a click.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.network.ApiClient;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CancelWatchlistCallback implements Callback<okhttp3.ResponseBody> {
    final MarKetActivity activity;
    final ProgressDialog progressDialog;

    CancelWatchlistCallback(MarKetActivity marKetActivity, ProgressDialog progressDialog) {
        this.activity = marKetActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        Logger.i("\u53d6\u6d88\u81ea\u9009" + response.code());
        if (this.progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (ApiClient.isSuccessCode(response.code())) {
            activity.addText.setClickable(true);
            // -1 is the cleared value here. RemindInfoCallback writes server values into these
            // same favStatus and favId fields and into currentStock, so resetting all three keeps
            // the activity and currentStock in step.
            activity.currentStock.setFavorStockType(-1);
            activity.favStatus = -1;
            activity.favId = -1;
            activity.showAddState();
            activity.showExitFavState();
            EventBus.getDefault().post(BoardAction.CANCEL);
            //发送取消通知
            EventCode eventCode = new EventCode(1);
            EventBus.getDefault().post(eventCode);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_success));
            StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "\u53d6\u6d88\u81ea\u9009",
                    "\u70b9\u51fb\u4f4d\u7f6e", "\u5927\u76d8");
        } else {
            try {
                // Unlike the add path, a 401 opens login without the failure toast, while other
                // codes show exit_fail. The error body is logged in both cases.
                if (response.code() == 401) {
                    ControlUtil.GoToLogin(activity, false);
                } else {
                    ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_fail));
                }

                Logger.i("\u53d6\u6d88\u5931\u8d25body\uff1a" + response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        // Transport failures are logged and the dialog is closed, with no toast or state change.
        if (this.progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Logger.i("\u53d6\u6d88\u5931\u8d25fail\uff1a" + t.getMessage());
    }
}
