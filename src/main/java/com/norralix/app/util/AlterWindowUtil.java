/*
 * Opens permission settings. Vendor screens are launched by an explicit component or an action.
 * When no activity handles the intent, start falls back to this app's detail page in system
 * settings. Every launch adds FLAG_ACTIVITY_NEW_TASK so that any context can start it.
 */
package com.norralix.app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 各厂商的权限设置页面；打不开时退回系统的应用详情页。
 */
public class AlterWindowUtil {

    /**
     * 是否小米系统（MIUI 自己管理桌面角标）
     */
    public static boolean isMiui() {
        // Compares only the manufacturer string, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 系统的应用详情页
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own detail page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoHuaweiPermission(Context context) {
        Intent intent = new Intent();
        // An explicit component: if that package or activity is missing on the device, start falls
        // back.
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        start(context, intent);
    }

    public static void gotoMeizuPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    /**
     * 其他厂商：系统的应用详情页
     */
    public static void gotSetting(Context context) {
        getAppDetailSettingIntent(context);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getAppDetailSettingIntent(context);
        }
    }
}
