/*
 * Finishes login by fetching the user profile. On an HTTP success it stores the profile and the
 * typed phone number, calls onLoginDone, posts LOGIN, starts the IM login, then posts LOGIN_AFTER
 * and UPDATEICONANDNAME. Any other outcome only logs. The loading dialog is dismissed and
 * navigateAfterLogin runs on every path: success, error code or transport failure.
 */
package com.norralix.app.activity;

import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录后获取用户信息的 Callback
 */
class UserInfoCallback implements Callback<ResponseUserNew> {
    private final QuickloginActivity activity;

    UserInfoCallback(QuickloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
        Logger.i("返回码112", String.valueOf(response.code()));
        if (ApiClient.isSuccessCode(response.code())) {
            activity.loadingDialog.dismiss();
            SPUtil.putObject("key_store_user_info", response.body().getData());
            // The phone field's current text is saved as the last login info, even when login came
            // another way.
            SPUtil.putString("key_store_lastlogin_info", activity.phoneInput.getText().toString());
            activity.onLoginDone();
            EventBus.getDefault().post(EventType.LOGIN);

            // The IM login sits between LOGIN and LOGIN_AFTER, so LOGIN_AFTER subscribers run
            // after login2 has been called.
            IMManager.getInstance().login2(false);

            EventBus.getDefault().post(EventType.LOGIN_AFTER);
            EventBus.getDefault().post(EventType.UPDATEICONANDNAME);
        } else {
            activity.loadingDialog.dismiss();
            Logger.e("person", "获取详情失败");
        }
        activity.navigateAfterLogin();
    }

    @Override
    public void onFailure(Call<ResponseUserNew> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Logger.e("person", "获取详情失败");
        activity.navigateAfterLogin();
    }
}
