/*
 * Handles the reply to the bind-and-login request. On HTTP success it clears the stored
 * third-platform object and stores the login item. It then refreshes the API service and records
 * isFirstLogin in activity.isBound, uploading a device record when that is true. Finally it posts
 * EventType.LOGIN and asks the activity to load the user info. On failure a toast is shown and the
 * loading dialog is dismissed.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneLoginCallback implements Callback<ResponseLogin> {
    final BindPhoneActivity activity;

    BindPhoneLoginCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // The body is dereferenced without a null check, so a success status is expected to
            // carry a login item.
            ResponseLogin data = response.body();
            SPUtil.putObject("thirdplatform", null);
            SPUtil.putObject("key_store_login_info", data.getItem());
            activity.refreshApiService();
            activity.isBound = data.getItem().isFirstLogin();
            if (activity.isBound) {
                activity.uploadDeviceRecord();
            }
            EventBus.getDefault().post(EventType.LOGIN);
            // This path leaves loadingDialog showing, unlike both failure paths, so the user-info
            // step runs while it is still visible.
            activity.loadUserInfo();
        } else {
            // HTTP 500 is reported as a wrong verification code; any other error status gets a
            // generic bind-failure toast.
            if (response.code() == 500) {
                activity.showToast("验证码错误");
            } else {
                activity.showToast("绑定手机号失败");
            }

            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ResponseLogin> call, Throwable t) {
        Logger.e("绑定", "获取验证码：" + t.getMessage());
        // With no network the shared network_error string is shown; otherwise a generic failure
        // toast appears.
        if (!DeviceUtil.isHaveNet(activity)) {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            activity.showToast("操作失败!");
        }
        activity.loadingDialog.dismiss();
    }
}
