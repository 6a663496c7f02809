// Stand-in for the Umeng share SDK: platform sign-in. No platform is asked: sign-in hands back what the
// platform's callback carries, an account id kept on this device for that platform and a profile, and checks
// nothing, so the app's own login runs on to its backend.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_standin";
    private static UMShareAPI instance;

    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** The stand-in is the platform: nothing needs installing. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs().getBoolean("auth_" + platform.name(), false);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = prefs();
        String id = prefs.getString("id_" + platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString("id_" + platform.name(), id).putBoolean("auth_" + platform.name(), true).apply();
        Map<String, String> data = new HashMap<>();
        String name = platform.name().toLowerCase() + "_" + id.substring(0, 6);
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("name", name);
        data.put("screen_name", name);
        // QQ names the gender in words, Weibo and WeChat by number; here it is not known.
        data.put("gender", platform == SHARE_MEDIA.QQ ? "" : "0");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        data.put("province", "");
        data.put("city", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs().edit().putBoolean("auth_" + platform.name(), false).apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
        });
    }

    /** Results of platform screens; the stand-in opens none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
