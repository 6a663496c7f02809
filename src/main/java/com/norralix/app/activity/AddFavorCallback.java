/*
 * Handles the server reply to a request that adds the current stock of a StockActivity to the
 * user's favourites. Either outcome first closes the progress dialog the caller showed. A success
 * code re-enables the add button, asks the activity to reload its reminder state, swaps in the
 * cancel button, shows a toast, records a click and posts two events on the default EventBus. A
 * failed status shows a failure toast and, for 401, also opens the login screen.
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

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddFavorCallback implements Callback<ResponseBody> {
    final StockActivity activity;
    final ProgressDialog dialog;

    AddFavorCallback(StockActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Checked before dismissing, so a dialog that is already closed is left alone.
        if (dialog.isShowing())
            dialog.dismiss();
        Logger.i("\u6dfb\u52a0\u5931\u8d25fail\uff1a");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (ApiClient.isSuccessCode(response.code())) {
            StorageManager storagemanager;
            activity.addButton.setClickable(true);
            activity.requestRemindState();
            activity.showCancelButton();
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
            storagemanager = StorageManager.getInstance();
            storagemanager.trackClickParts("stock_jrzx", "isAdd", "\u52A0\u5165\u81EA\u9009", "\u70B9\u51FB\u4F4D\u7F6E", "\u4E2A\u80A1");
            // Two events go out: BoardAction.ADD and an EventCode built with 0;
            // CancelFavorCallback posts CANCEL and code 1, so subscribers can tell adding from
            // cancelling.
            EventBus.getDefault().post(BoardAction.ADD);
            EventCode eventcode = new EventCode(0);
            EventBus.getDefault().post(eventcode);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
            // A 401 status opens login through ControlUtil, after the failure toast has been
            // shown.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(activity, false);
            }
        }
    }
}
