/*
 * Broadcasts the launcher badge count for this app and remembers the last value sent, so that
 * sendBadge() can send it again.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.Intent;

import com.norralix.app.base.AppEnvironment;

/**
 * 桌面图标的未读角标（启动器的 BADGE_COUNT_UPDATE 广播）。
 */
public class BadgeUtil {

    private static int badgeCount;

    public static void sendBadge(int count) {
        // Negative counts are clamped to 0, so -3 sends 0.
        badgeCount = Math.max(count, 0);
        Context context = AppEnvironment.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name is added only when the package has a launch activity with a component.
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    /**
     * 再发一次最近的角标数
     */
    public static void sendBadge() {
        sendBadge(badgeCount);
    }

    public static void resetBadgeCount() {
        sendBadge(0);
    }
}
