// Stand-in for Huawei push: keeps whether the app takes pass-through and notification messages.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
        context.getSharedPreferences("huawei_push_standin", Context.MODE_PRIVATE).edit().putBoolean("normal", enable).apply();
    }

    public static void enableReceiveNotifyMsg(Context context, boolean enable) {
        context.getSharedPreferences("huawei_push_standin", Context.MODE_PRIVATE).edit().putBoolean("notify", enable).apply();
    }
}
