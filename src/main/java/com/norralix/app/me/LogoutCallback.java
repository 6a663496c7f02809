/*
 * Handles the server answer to the logout request sent by SetActivity.logout. A success code or
 * 401 ends the session: local login state, platform authorizations and stored keys are cleared. A
 * LOGINOUT event is posted, the IM session is closed, the quick-login screen opens and the
 * settings screen finishes. Any other code or a network failure only shows a retry toast and
 * leaves the user logged in.
 */
package com.norralix.app.me;

import android.content.Intent;

import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AlterWindowUtil;
import com.norralix.app.util.BadgeUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutCallback implements Callback<ResponseBody> { final SetActivity activity; final UMShareAPI api; LogoutCallback(SetActivity activity, UMShareAPI api) { this.activity = activity; this.api = api; }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // A 401 takes the same path as success, so a token the server no longer accepts still ends
        // the local session.
        if (ApiClient.isSuccessCode(response.code()) || response.code() == 401) {
            AccountUtil.clearLoginState();
            // Each platform authorization is deleted only if present; the listeners' onComplete
            // bodies are empty, so the rest of the logout neither waits on nor reacts to these
            // deletions.
            if (api.isAuthorize(activity, SHARE_MEDIA.WEIXIN))
                api.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new WeixinDeleteAuthListener(this));
            if (api.isAuthorize(activity, SHARE_MEDIA.QQ))
                api.deleteOauth(activity, SHARE_MEDIA.QQ, new QqDeleteAuthListener(this));
            if (api.isAuthorize(activity, SHARE_MEDIA.SINA))
                api.deleteOauth(activity, SHARE_MEDIA.SINA, new SinaDeleteAuthListener(this));
            SPUtil.putObject("thirdplatform", null);
            SPUtil.putObject("key_store_push_content", null);
            SPUtil.putString("user_privilege", "");
            // Posted after the stored values are cleared, so subscribers reading them on this
            // event see the logged-out state.
            EventBus.getDefault().post(EventType.LOGINOUT);
            IMManager.getInstance().logout2();
            Intent i = new Intent(activity, QuickloginActivity.class);
            activity.startActivity(i);
            //清理角标的数据
            if (!AlterWindowUtil.isMiui()) {
                BadgeUtil.resetBadgeCount();
            }
            // Finish comes after QuickloginActivity is started, so the login screen replaces this
            // one.
            activity.finish();
        } else {
            ToastUtil.showShort("退出失败，请重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ToastUtil.showShort("退出失败，请重试！");
    }
}
