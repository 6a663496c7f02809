/*
 * Callback for the quick-login request. Every HTTP response, success or not, goes to the
 * activity's handleLoginResponse with no nickname-change flag and no third-party request. A
 * transport failure shows a toast and dismisses the loading dialog.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.util.DeviceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快速登录的 Callback
 */
class QuickLoginCallback implements Callback<ResponseLogin> {
    private final QuickloginActivity activity;

    QuickLoginCallback(QuickloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        activity.handleLoginResponse(response, false, null);
    }

    @Override
    public void onFailure(Call<ResponseLogin> call, Throwable t) {
        // The button is made clickable again so the user can retry.
        activity.loginButton.setClickable(true);
        // Connectivity picks the toast: offline gets the network error, online gets login failed.
        if (!DeviceUtil.isHaveNet(activity)) {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            activity.showToast(AppEnvironment.getInstance().getString2(R.string.login_fail));
        }
        activity.loadingDialog.dismiss();
    }
}
