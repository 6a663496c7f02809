/*
 * Handles the server reply to adding the current stock to the watch list from
 * PortfolioDetailActivity. Either outcome first closes the progress dialog passed in by the
 * caller. A success status re-enables the add button, refreshes the favourite state and label,
 * records a click event and posts two EventBus events. Any other status shows a failure toast
 * instead.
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

class AddOptionalCallback implements Callback<okhttp3.ResponseBody> {
    final PortfolioDetailActivity activity;
    final ProgressDialog dialog;

    AddOptionalCallback(PortfolioDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Success is judged from the HTTP status through ApiClient.isSuccessCode, and the body is
        // not read on this path.
        if (ApiClient.isSuccessCode(response.code())) {
            activity.addFavButton.setClickable(true);
            activity.checkStareStatus();
            activity.setCancelFavLabel();
            // Stock type 0 tags the click event with one category label and every other type tags
            // it with the other label, so the two kinds can be told apart in tracking.
            if (activity.currentStock.getStockType() == 0) {
                StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "加入自选", "点击位置", "个股");
            } else {
                StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "加入自选", "点击位置", "大盘");
            }
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
            // Both a BoardAction.ADD and an EventCode with code 0 are posted, so subscribers to
            // either event type hear of the addition. The cancel path posts CANCEL and code 1
            // instead.
            EventBus.getDefault().post(BoardAction.ADD);
            EventCode action = new EventCode(0);
            EventBus.getDefault().post(action);
            return;
        }
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
        try {
            // A 401 sends the user to the login screen. The error body is logged for every
            // non-success code, and reading it can throw IOException, which is only printed.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(activity, false);
            }
            Logger.i("添加失败body：" + response.errorBody().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures close the progress dialog and are logged.
     */
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable throwable) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Logger.i("添加失败fail：" + throwable.getMessage());
    }
}
