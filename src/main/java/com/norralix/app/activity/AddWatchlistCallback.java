/*
 * Receives the result of adding the current stock to the watchlist for MarKetActivity, and closes
 * the progress dialog first in every outcome. On a success code it re-enables addText, asks the
 * activity to refresh its favourite status, switches the button to the cancel state, shows a
 * toast, records a click, and posts BoardAction.ADD and then EventCode(0) on the default EventBus.
 * Any other code shows the failure toast, sends a 401 to login and logs the error body.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddWatchlistCallback implements Callback<okhttp3.ResponseBody> {
    final MarKetActivity activity;
    final ProgressDialog progressDialog;

    AddWatchlistCallback(MarKetActivity marKetActivity, ProgressDialog progressDialog) {
        this.activity = marKetActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (this.progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (com.norralix.app.network.ApiClient.isSuccessCode(response.code())) {
            activity.addText.setClickable(true);
            activity.requestFavStatus();
            activity.showCancelWatchState();
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
            StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "\u52a0\u5165\u81ea\u9009",
                    "\u70b9\u51fb\u4f4d\u7f6e", "\u5927\u76d8");
            // ADD with EventCode(0) pairs with CANCEL with EventCode(1) in
            // CancelWatchlistCallback, so subscribers can tell the two actions apart by either
            // event.
            EventBus.getDefault().post(BoardAction.ADD);
            EventCode eventCode = new EventCode(0);
            EventBus.getDefault().post(eventCode);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
            try {
                // A 401 shows the failure toast above and also opens login. Reading the error body
                // can throw IOException, and that exception is only printed.
                if (response.code() == 401) {
                    ControlUtil.GoToLogin(activity, false);
                }
                Logger.i("\u6dfb\u52a0\u5931\u8d25body\uff1a" + response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Transport failures dismiss the dialog and show the failure toast.
     */
    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        if (this.progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
    }
}
