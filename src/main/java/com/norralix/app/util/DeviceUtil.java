/*
 * Reads device facts for the rest of the app: screen size from display metrics, the status-bar
 * height from a framework dimension, and connectivity from ConnectivityManager. It also reads the
 * device model and version, a device id, the Wi-Fi MAC and a local IPv4 address, and reads phone
 * contacts when READ_CONTACTS is granted. Most lookups return an empty string, 0, false or a
 * default address instead of throwing when a service or value is missing. getWifiStatus works
 * without a caller context and takes the application context from AppEnvironment.
 */
package com.norralix.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.model.ContactInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息：屏幕、网络、设备标识与通讯录。
 */
public class DeviceUtil {

    /**
     * Display metrics come from the context's resources, so the sizes are in pixels for the
     * current configuration.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 屏幕高度（含状态栏）
     */
    public static int getScreenHeight1(Context context) {
        // This delegates directly to getScreenHeight and returns the same value.
        return getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name among the platform's own "android" dimens. An id of 0
        // means none was found, and the method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * 是否有可用的网络
     */
    public static boolean isHaveNet(Context context) {
        // Returns false when the service is unavailable, when there is no active network, or when
        // that network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前网络的说明，用于日志
     */
    public static String getWifiStatus() {
        Context context = AppEnvironment.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "network=none";
        }
        // getTypeName gives the platform's type label for the active network, such as WIFI or
        // MOBILE.
        return "network=" + info.getTypeName();
    }

    /**
     * 设备标识：读不到 IMEI 时用 ANDROID_ID
     */
    public static String getIMEI(Context context) {
        // The id is read from Settings.Secure.ANDROID_ID. A null result becomes "" so callers can
        // concatenate it safely.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 发帖来源显示的手机名称
     */
    public static String getPhoneName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getLocalMacAddress(Activity activity) {
        // The application context is used to get the Wi-Fi service rather than the activity
        // itself.
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * 通讯录里的联系人；没有读通讯录的权限时返回 null
     */
    public static List<ContactInfo> getContactsPhonesNew(Context context) {
        // null means the permission is missing. An empty list means the query gave no cursor or no
        // rows.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<ContactInfo> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                // Columns 0 and 1 follow the projection order: display name, then number. A
                // contact with several numbers yields one entry per number row.
                info.setLinkman(cursor.getString(0));
                info.setCellphone(cursor.getString(1));
                contacts.add(info);
            }
        } finally {
            // The cursor is closed in finally, so an exception while reading rows does not leak
            // it.
            cursor.close();
        }
        return contacts;
    }
}
