// Stand-in for the QQ SDK: the signed-in QQ user's profile; QQ is not asked, so it holds only a name made from
// the open id.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        if (openId == null || !token.isSessionValid()) {
            UiError error = new UiError(100030, "not signed in", null);
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
            return;
        }
        // Gender, place and figure addresses come back empty, unlike the SDK, which fills them
        // from the user's QQ profile.
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", "qq_" + openId.substring(0, Math.min(6, openId.length())));
            info.put("gender", "");
            info.put("province", "");
            info.put("city", "");
            info.put("figureurl_qq_1", "");
            info.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Tencent.complete(listener, info);
    }
}
