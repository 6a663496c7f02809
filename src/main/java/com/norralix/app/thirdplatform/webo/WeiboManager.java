/*
 * Singleton that shares one text post through the Weibo SDK. The share API is created once and
 * reused. Each share builds a text message, attaches any saved access token and keeps an auth
 * listener in pendingListener. That listener saves a fresh token on success and clears itself on
 * error or cancel. The host activity must forward its results to setActivityResult so that a
 * cancelled auth page ends the pending request.
 */
package com.norralix.app.thirdplatform.webo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.util.AccessTokenKeeper;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博分享：标题、描述和链接作为一条文字微博发出
 */
public class WeiboManager {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://www.app.example/download";
    private static final WeiboManager instance = new WeiboManager();

    private IWeiboShareAPI weiboApi;
    private WeiboAuthListener pendingListener;

    private WeiboManager() {
    }

    public static WeiboManager getInstance() {
        return instance;
    }

    public void sendMessageToWeibo(final Activity activity, String title, String desc, String url) {
        if (weiboApi == null) {
            // Uses the application context because the API object is kept in the singleton across
            // activities.
            weiboApi = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), APP_KEY);
            weiboApi.registerApp();
        }
        // Without the Weibo app the share ends here with a toast, and nothing is sent.
        if (!weiboApi.isWeiboAppInstalled()) {
            Toast.makeText(activity, activity.getString(R.string.no_share_weibo), Toast.LENGTH_LONG).show();
            return;
        }
        TextObject textObject = new TextObject();
        // Title, description and link are joined with single spaces, so "A", "B" and "u" give "A B
        // u".
        textObject.text = title + " " + desc + " " + url;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        AuthInfo authInfo = new AuthInfo(activity, APP_KEY, REDIRECT_URL, "");
        // This is null until a token has been saved, and an empty string is sent in that case.
        Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
        final Context appContext = activity.getApplicationContext();
        // Replaces any earlier listener, so only the latest share's listener is held; each of its
        // three paths clears the field.
        pendingListener = new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException e) {
                pendingListener = null;
            }

            @Override
            public void onComplete(Bundle bundle) {
                AccessTokenKeeper.writeAccessToken(appContext, Oauth2AccessToken.parseAccessToken(bundle));
                pendingListener = null;
            }

            @Override
            public void onCancel() {
                pendingListener = null;
            }
        };
        weiboApi.sendRequest(activity, request, authInfo, token == null ? "" : token.getToken(), pendingListener);
    }

    /**
     * 授权页返回：取消时结束等待中的请求
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result with a listener pending calls onCancel; other results do nothing
        // here.
        if (pendingListener != null && resultCode == Activity.RESULT_CANCELED) {
            pendingListener.onCancel();
        }
    }
}
