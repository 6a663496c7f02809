package com.norralix.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.norralix.app.model.DeviceInfo2;
import com.norralix.app.model.PicListResponse;
import com.norralix.app.model.UserInfo;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import java.sql.Date;

/**
 * SharedPreference存储实现
 */
public class PreferenceStore {

    /**
     * Objects are stored as Gson JSON in the default SharedPreferences. A null object is stored as
     * a null string, so the matching getter returns null.
     */
    public static final String USER_INFO_KEY = "key_store_user_info";
    private static final String USER_LOGIN_KEY = "key_store_user_login";
    private static final String DATE_KEY = "key_store_date";
    private static final String NEED_UPDATE_ALL_KEY = "key_store_is_need_update_all";
    private static final String ALL_STOCK_KEY = "key_store_all_stock";
    private static final String QRCODE_KEY = "key_store_qrcode";

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = null;
        if (userInfo != null) {
            json = new Gson().toJson(userInfo);
        }
        // commit is synchronous, so the value is written when this method returns.
        prefs.edit().putString(USER_INFO_KEY, json).commit();
    }

    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = null;
        if (userInfo == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String json = prefs.getString(USER_INFO_KEY, null);
            if (json != null) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * Login
     */
    public static void saveLogin(Context context, DeviceInfo2 deviceInfo2) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = null;
        if (deviceInfo2 != null) {
            json = new Gson().toJson(deviceInfo2);
        }
        prefs.edit().putString(USER_LOGIN_KEY, json).commit();
    }

    public static DeviceInfo2 getLogin(Context context) {
        DeviceInfo2 deviceInfo2 = null;
        if (deviceInfo2 == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String json = prefs.getString(USER_LOGIN_KEY, null);
            if (json != null) {
                deviceInfo2 = new Gson().fromJson(json, DeviceInfo2.class);
            }
        }
        return deviceInfo2;
    }


    /**
     * Reads the date written by StockStore.saveAllStock through SPUtil, not DATE_KEY. The result
     * is true when no date is stored and false on the same day. Otherwise it is true only if today
     * is after the stored date.
     */
    public static boolean isStockUpdateNeeded(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String nowDate = TimeUtil.getDate();
        String date = SPUtil.getString("key_store_stock_update_time");
        Logger.i("nowDate="+nowDate+";date"+date);
        if (date == null || date.isEmpty()) {
            return true;
        } else if (nowDate.equals(date)) {
            return false;
        } else {
            // Date.valueOf accepts only yyyy-[m]m-[d]d. Any other format throws
            // IllegalArgumentException.
            return Date.valueOf(nowDate).after(Date.valueOf(date));
        }
    }

    /**
     * 保存全部股票及当天日期
     *
     * @param context
     * @param stockAllResult
     */
    public static void saveAllStock(Context context, StockAllResult stockAllResult) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = null;
        if (stockAllResult != null) {
            json = new Gson().toJson(stockAllResult);
        }
        String date = TimeUtil.getDate();

        // 记录当天时间
        prefs.edit().putString(DATE_KEY, date).commit();

        prefs.edit().putString(ALL_STOCK_KEY, json).commit();
    }

    public static StockAllResult getAllStock(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(ALL_STOCK_KEY, null);
        StockAllResult stockAllResult = null;
        if (json != null) {
            stockAllResult = new Gson().fromJson(json, StockAllResult.class);
        }
        return stockAllResult;
    }

    /**
     * 二维码数据
     */

    public static void saveQrCode(Context context, PicListResponse picListResponse) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = null;
        if (picListResponse != null) {
            json = new Gson().toJson(picListResponse);
        }

        prefs.edit().putString(QRCODE_KEY, json).commit();
    }

    public static PicListResponse getQrCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(QRCODE_KEY, null);
        PicListResponse picListResponse = null;
        if (json != null) {
            picListResponse = new Gson().fromJson(json, PicListResponse.class);
        }
        return picListResponse;
    }

}
