// Stand-in for the Getui push SDK: registers the app and hands back a client id kept on the device; there is
// no push server, so messages reach the app's push service only through the calls it already has.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_standin";

    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        this.pushService = pushService;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("cid", null) == null) {
            prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The client id is handed to the app's service through onReceiveClientId. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
        String cid = getClientid(context);
        if (cid != null) {
            try {
                context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
            } catch (RuntimeException e) {
                // A service can't be started from the background; the app reads the id with getClientid.
            }
        }
    }

    /** Null until initialize has registered the app, as with the SDK. */
    public String getClientid(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", null);
    }

    public String getVersion(Context context) {
        return "stand-in";
    }

    public void turnOnPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("on", true).apply();
    }

    public void turnOffPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("on", false).apply();
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        if (beginHour < 0 || beginHour > 23 || duration < 0 || duration > 23) {
            return false;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("silentBegin", beginHour).putInt("silentDuration", duration).apply();
        return true;
    }
}
