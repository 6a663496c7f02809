/*
 * Queries PackageManager for this app's version and for other packages; a missing package yields
 * defaults instead of exceptions.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息，以及其他应用是否安装。
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null result here makes the callers return 0 or "".
            return null;
        }
    }

    /**
     * 版本号（versionCode）的文字形式
     */
    public static String getVersionCode(Context context) {
        // Text form of getVersionCode2, so 27 becomes "27"; it is "0" when the package info is
        // missing.
        return String.valueOf(getVersionCode2(context));
    }

    public static int getVersionCode2(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names are never queried and count as not installed.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 fetch only basic info; a lookup that does not throw proves the package
            // exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
