/*
 * Saves a Weibo OAuth token in private SharedPreferences and rebuilds it later; whether
 * access_token is present tells whether anything was saved.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权得到的 token，分享时带上
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token is ignored, and any saved token stays as it was.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // an immediate readAccessToken sees the new values.
        editor.apply();
    }

    /**
     * 没有保存过时为 null
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = pref.getString("access_token", null);
        // access_token alone decides presence; the other fields fall back to "" or 0 when missing.
        if (token == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setUid(pref.getString("uid", ""));
        accessToken.setToken(token);
        accessToken.setRefreshToken(pref.getString("refresh_token", ""));
        accessToken.setExpiresTime(pref.getLong("expires_in", 0));
        return accessToken;
    }
}
