/*
 * Adds the account token, the push client id, and device and build details to each outgoing
 * request, then passes the request down the OkHttp chain. ApiClient adds it first in every client
 * it builds.
 */
package com.norralix.app.network;

import android.text.TextUtils;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.DeviceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        // header() replaces any value already set under the same name. Authorization goes out only
        // for a logged-in account with a non-empty token.
        if (AccountUtil.isLogin() && !TextUtils.isEmpty(AccountUtil.getToken())) {
            requestBuilder.header("Authorization", AccountUtil.getToken());
        }

        String geTuiId = GeTuiManager.getInstance().getGeTuiId();
        if (!TextUtils.isEmpty(geTuiId)) {
            requestBuilder.header("clientId", geTuiId);
        }

        // deviceType is always "0". The other values are read again on each request, so a login,
        // logout or channel change shows on the next call.
        requestBuilder.header("deviceType", "0");
        requestBuilder.header("version", "" + AppUtils.getVersionCode2(AppEnvironment.getInstance().getContext()));
        requestBuilder.header("deviceId", DeviceUtil.getIMEI(AppEnvironment.getInstance().getContext()));
        requestBuilder.header("channel", "" + AppSettings.getInstance().getChannelId());

        requestBuilder.header("Content-Type", "application/json");

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }


}
