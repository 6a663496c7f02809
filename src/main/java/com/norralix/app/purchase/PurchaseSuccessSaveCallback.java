/*
 * Receives the reply to a save request made from the purchase success screen. When the reply
 * counts as a success, it stores the activity's user info locally under a fixed key and closes the
 * screen. Otherwise it shows a save-failed toast.
 */
package com.norralix.app.purchase;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PurchaseSuccessSaveCallback implements Callback<ResponseStatus> {
    final PurchaseSuccessActivity activity;

    PurchaseSuccessSaveCallback(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        // Success is decided from the parsed body, not from the HTTP status code.
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showLong("保存成功，谢谢您的合作");
            // The user info is written locally only after the server accepts it, so the local copy
            // never runs ahead of the server.
            SPUtil.putObject("key_store_user_info", activity.userInfo);
            activity.finish();
        } else {
            ToastUtil.showShort(activity.getString(R.string.person_edit_save_fail));
        }

    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        // Transport failures are split by connectivity: with no network the network-error text is
        // shown, and any other failure gets the generic save-failed text.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            ToastUtil.showShort(activity.getString(R.string.person_edit_save_fail));
        }
    }
}
