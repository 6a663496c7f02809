/*
 * Callback for requesting a verification code. An HTTP success starts the activity's countdown
 * timer; an error code or a transport failure resets the verify button instead.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseErrorCode;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码获取的 Callback
 */
class VerifyCodeCallback implements Callback<ResponseErrorCode> {
    private final QuickloginActivity activity;

    VerifyCodeCallback(QuickloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseErrorCode> call, Response<ResponseErrorCode> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            activity.countDownTimer.start();
        } else {
            // An error code resets the button without any toast, unlike a transport failure.
            activity.resetVerifyButton();
        }
    }

    @Override
    public void onFailure(Call<ResponseErrorCode> call, Throwable t) {
        Logger.e("登陆", "获取验证码：失败onFailure");
        // A transport failure toasts a network error when offline, or a code-request error
        // otherwise, before resetting the button.
        if (!DeviceUtil.isHaveNet(activity)) {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_getCode_error));
        }
        activity.resetVerifyButton();
    }
}
