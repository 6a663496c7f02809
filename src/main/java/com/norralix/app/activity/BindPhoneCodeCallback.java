/*
 * Handles the reply to a request for a verification code. An HTTP success starts the activity's
 * countdown timer. A refusal or a transport failure shows a message and then calls
 * resetGetCodeButton. For refusals, the error body is parsed with Gson to choose between a
 * number-in-use message and the generic login_getCode_error string.
 */
package com.norralix.app.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseErrorCode;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneCodeCallback implements Callback<ResponseErrorCode> {
    final BindPhoneActivity activity;

    BindPhoneCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseErrorCode> call, Response<ResponseErrorCode> response) {
        Logger.e("登陆", "获取验证码：" + response.code());
        // Decided by HTTP status alone; the body is not read on success.
        if (ApiClient.isSuccessCode(response.code())) {
            activity.countDownTimer.start();
        } else {
            // A refusal's errorCode comes in the error body (body() is null for it); an unreadable
            // one falls back to the generic code-error message.
            ResponseErrorCode errorCode;
            try {
                errorCode = new Gson().fromJson(response.errorBody().charStream(), ResponseErrorCode.class);
            } catch (RuntimeException e) {
                errorCode = null;
            }
            if (errorCode != null) {
                if (!TextUtils.isEmpty(errorCode.getErrorCode())) {
                    // Only the exact code NoNumberAvailable gets the number-in-use toast; any
                    // other code, an empty code or an unparsed body gets login_getCode_error.
                    if (errorCode.getErrorCode().equals("NoNumberAvailable")) {
                        activity.showToast("手机号码已使用");
                    } else {
                        activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_getCode_error));
                    }
                } else {
                    activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_getCode_error));
                }
            } else {
                activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_getCode_error));
            }
            // Every refusal re-enables the get-code button here, and so does onFailure; the
            // success path does not call it.
            activity.resetGetCodeButton();
        }
    }

    @Override
    public void onFailure(Call<ResponseErrorCode> call, Throwable t) {
        Logger.e("登陆", "获取验证码：失败onFailure");
        // The message depends on connectivity: no network gives network_error, otherwise the
        // generic code-error string.
        if (!DeviceUtil.isHaveNet(activity)) {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_getCode_error));
        }
        activity.resetGetCodeButton();
    }
}
