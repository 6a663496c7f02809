/*
 * Handles the reply to a phone-binding request. On success it stores the user given at
 * construction, posts the given message on EventBus as an EventText and closes the screen;
 * otherwise it shows a failure toast. Transport failures choose their message by whether the
 * device has a network connection.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.EventText;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneBindCallback implements Callback<ResponseStatus> {
    final BindPhoneActivity activity;
    final User user;
    final String message;

    BindPhoneBindCallback(BindPhoneActivity activity, User user, String message) {
        this.activity = activity;
        this.user = user;
        this.message = message;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        // Success is judged from the parsed body through ApiClient.isSuccess, not from the HTTP
        // status, unlike the sibling callbacks.
        if (ApiClient.isSuccess(response.body())) {
            activity.showToast("绑定成功,谢谢合作");
            // The user is saved under key_store_user_info only after the server confirms, so a
            // failed bind leaves the stored profile unchanged.
            SPUtil.putObject("key_store_user_info", user);
            EventText eventText = new EventText();
            eventText.setText(message);
            EventBus.getDefault().post(eventText);

            activity.finish();
        } else {
            activity.showToast("操作失败!");
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        // With no network the shared network_error string is shown; with a connection present, the
        // generic failure toast is used instead.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            activity.showToast("操作失败!");
        }
    }
}
