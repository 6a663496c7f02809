// Stand-in for the Weibo SDK. Weibo is not asked: the stand-in is the platform, so a share with content is done,
// and one without a token first signs in, handing the listener a token for an account id kept on this device.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Link(context.getApplicationContext() != null ? context.getApplicationContext() : context, appKey);
    }

    private static final class Link implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        Link(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return appKey != null;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            // Fixed true in this stub; the SDK checks whether the Weibo app is on the device.
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                   String token, WeiboAuthListener listener) {
            if (request == null || request.multiMessage == null) {
                return false;
            }
            // The SDK opens Weibo to sign in and share; here the listener just gets a locally made
            // token and nothing is sent.
            if (TextUtils.isEmpty(token) && listener != null) {
                SharedPreferences prefs = context.getSharedPreferences("weibo_standin", Context.MODE_PRIVATE);
                String uid = prefs.getString("uid", null);
                if (uid == null) {
                    uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000L));
                    prefs.edit().putString("uid", uid).apply();
                }
                Bundle values = new Bundle();
                values.putString("uid", uid);
                values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
                values.putString("expires_in", "7776000");
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
            }
            return true;
        }
    }
}
