/*
 * Callback for the third-party login request. Every HTTP response goes to the activity's
 * handleLoginResponse, together with whether the nickname was altered and the original request,
 * both reached through the parent runnable. A transport failure only logs and closes the loading
 * dialog.
 */
package com.norralix.app.activity;

import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第三方登录的 Callback
 */
class ThirdPartyLoginCallback implements Callback<ResponseLogin> {
    private final ThirdPartyLoginRunnable parent;
    private final boolean nickNameChanged;

    ThirdPartyLoginCallback(ThirdPartyLoginRunnable parent, boolean nickNameChanged) {
        this.parent = parent;
        this.nickNameChanged = nickNameChanged;
    }

    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        parent.activity.handleLoginResponse(response, nickNameChanged, parent.request);
    }

    @Override
    public void onFailure(Call<ResponseLogin> call, Throwable t) {
        Logger.e("第三方登录", "登录失败");
        parent.activity.loadingDialog.dismiss();
    }
}
