/*
 * Handles the user-profile reply that completes a phone bind. On success it stores the User,
 * remembers the typed phone number as the last login, logs into IM, posts UPDATEICONANDNAME,
 * dismisses the loading dialog and shows an advertisement dialog. Any failure only dismisses the
 * dialog and writes a log entry.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneUserInfoCallback implements Callback<ResponseUserNew> {
    final BindPhoneActivity activity;

    BindPhoneUserInfoCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // getData may return null; that null is still stored, and the log line below guards
            // against it.
            User user = response.body().getData();
            SPUtil.putObject("key_store_user_info", user);
            Logger.i("个人信息", user == null ? null : user.getPictureUrl());
            // The last-login value is taken from the phone input field, not from the server data.
            SPUtil.putString("key_store_lastlogin_info", activity.phoneInput.getText().toString());

            // 登录IM
            IMManager.getInstance().login2(false);

            EventBus.getDefault().post(EventType.UPDATEICONANDNAME);
            // The loading dialog is closed before the advertisement dialog is shown over the
            // activity.
            activity.loadingDialog.dismiss();
            //广告弹框
            DialogUtils.showWoBiDialog(activity, R.drawable.advertisement_share, true);

        } else {
            activity.loadingDialog.dismiss();
            Logger.e("person", "获取详情失败");
        }
    }

    @Override
    public void onFailure(Call<ResponseUserNew> call, Throwable t) {
        // Dismissing here as well keeps the dialog from being left open when the request cannot
        // complete.
        activity.loadingDialog.dismiss();
        Logger.e("person", "获取详情失败");
    }
}
