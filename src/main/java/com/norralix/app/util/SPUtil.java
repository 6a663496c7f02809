/*
 * Wraps the app's default SharedPreferences behind a set of key constants, fetching the
 * preferences through the context held by AppEnvironment on every call. Primitives and strings are
 * stored directly, while objects and maps go through Gson as JSON strings and are parsed back with
 * a concrete class or a TypeToken. putInt and remove use commit, which writes synchronously. The
 * other writers use apply, which updates memory at once and writes to disk in the background. Each
 * getter returns a fixed default when its key is absent.
 */
package com.norralix.app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.NewYearActiviBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * All keys live in one shared preferences file, so a key must be read with the type it was written
 * with; reading a stored String with getInt, for example, throws ClassCastException.
 */
public class SPUtil {

    /*****
     * 存储用户的登录信息，key是否是微信登录,key是账号,key是密码，只想要储存的数据
     */
    public static final String KEY_STORE_LOGIN_INFO = "key_store_login_info";
    public static final String KEY_STORE_LastLogin_INFO = "key_store_lastlogin_info";
    public static final String KEY_STORE_IS_WEIXIN_LOGIN = "key_store_is_weixin_login";

    public static final String ISNOTICE_BINDPHONE = "isnotice_bindphone";     //是否提示绑定手机

    /**
     * 存储登录的用户信息
     */
    public static final String KEY_STORE_USER_INFO = "key_store_user_info";
    /**
     * 添加自选股到这个map里面(非登录状态)
     */
    public static final String KEY_STORE_STOCK_APP_LIST = "key_store_stock_app_list";
    /**
     * 已经进入过的用户，自选股已加入到接口里面
     */
    public static final String KEY_STORE_HAS_IN = "key_store_has_in";
    /**
     * 进入首页或者登录界面，只存储到达情绪指数
     */
    public static final String KEY_STORE_EMOTION_INDEX = "key_store_emotion_index";
    /**
     * 存储每个股票的选择周期
     * 格式为stockCode,selectType【存储STOCKCODE，去掉前面的SZ或者SH】
     */
    public static final String KEY_STORE_StockDetail_SelectType = "key_store_stockdetail_selecttype";

    public static final String KEY_STORE_CLICK_EVENT = "key_store_click_event";    //用户点击跳转到预警页的事件
    /**
     * 甩单事件
     */
    public static final String KEY_STORE_BEACON_ACTION_CLICK_EVENT = "key_store_beacon_action_click_event";//Beacon甩单事件
    /**
     * 甩单点击停留时间
     */
    public static final String KEY_STORE_BEACON_ACTION_STAY_TIME = "key_store_beacon_action_stay_time";//Beacon甩单停留时间
    /**
     * 进入应用时间
     */
    public static final String KEY_STORE_STAY_TIME = "key_store_stay_time";    //用户进入应用时间

    public static final String KEY_STORE_BOARD_HOT = "key_store_board_hot";    //板块热度,byte数组
    /**
     * 冒黄框标记
     */
    public static final String HOME_POPUPWINDOW_IS_SHOW = "home_popupwindow_is_show";

    public static final String HOME_BUTTON = "home_button";

    public static final String K_CONTROL_ISOPEN = "k_control_open";

    public static final String PAY_RESULT = "pay_result";    //支付结果

    /**
     * 安相万事网络数据
     */
    public static final String KEY_SAFE_URLS = "key_safe_urls";

    /**
     * 升级
     */
    public static final String KEY_STORE_VERSION_CODE = "key_store_version_code";

    /***
     * 存储是否接受广播推送
     */
    public static final String KEY_STORE_ISADV_NOTICE = "key_store_isadv_notice";

    /**
     * 第三方用户
     */
    public static final String THIRDPLATFORM = "thirdplatform";

    /**
     * 直播 指数,byte数组
     */
    public static final String KEY_STORE_LIVE_INDEXBROADCAST = "key_store_live_indexbroadcast";
    /**
     * 直播 投资者,byte数组
     */
    public static final String KEY_STORE_LIVE_TRADER = "key_store_live_trader";

    public static final String KEY_STORE_MESSAGE_CONFIG = "key_store_message_config";

    /**
     * 分享次数
     */
    public static final String SHARE_COUNT = "share_count";

    /**
     * 同步所有股票代码，标示
     */
    public static final String SYNCHRONIZATION_ALLSTOCK_TIME = "synchronization_allstock_time";
    /**
     * 存储所有的股票信息
     */
    public static final String KEY_STORE_ALL_STOCK = "key_store_all_stock";
    /**
     * 存储推送内容
     */
    public static final String KEY_STORE_PUSH_CONTENT = "key_store_push_content";


    /**
     * ask 模块
     */
    public static final String KEY_HOME_MODULE = "key_home_module";

    /**
     * 获取红包对象
     */
    public static final String USER_PRIVILEGE = "user_privilege";

    /**
     * 是否已经打开红包
     */
    public static final String OPENED_RED_BAG = "opened_red_bag";

    /**
     * 提前跳转网页
     */
    public static final String KEY_ACTION_URL = "KEY_ACTION_URL";

    /**
     * 创建新的String类别
     * 添加历史弹幕<配置项>
     */
    public static final String KEY_STORE_FAVORITE = "key_store_favorite";

    public static final String KEY_MARKET_STOCK_CODE_STRING = "key_market_stock_code_string";

    public static final String KEY_STORE_HAS_UPLOAD_CLIENTINFO = "key_store_has_upload_clientinfo";
    public static final String KEY_STORE_HAS_UPLOAD_CONTACT = "key_store_has_upload_contact";
    public static final String KEY_UPLOAD_CONTACT = "key_upload_contact";
    public static final String KEY_STORE_IS_NEW_COMER = "key_store_is_new_comer";


    public static final String KEY_DYNAMIC_CONTENT = "dynamic_content";

    public static final String KEY_STORE_PHONE_IP = "key_store_phone_ip";

    public static final String NEW_YEAR_HUANFU = "new_year_huanfu";

    public static final String STOCKDETAIL_TAB_INDEX = "stockdetail_tab_index";
    public static final String MAKETDETAIL_TAB_INDEX = "maketdetail_tab_index";

    public static final String KEY_STORE_HISTORY_STOCK_LIST = "key_store_history_stock_list";

    public static final String KEY_STORE_STOCK_TO_DETAIL_LIST = "key_store_stock_to_detail_list";

    public static final String KEY_STOCK_REFRESHTIME = "key_stock_refreshtime";//董秘刷新时间

    public static final String WD_ISOPEN = "wd_id_open"; //预警开关状态

    public static final String KEY_STORE_CHENGJIAOLIANG_AVG_SET = "key_store_chengjiaoliang_avg_set"; // 成交量均线
    public static final String KEY_STORE_DAYK_AVG_SET = "key_store_dayk_avg_set"; // 日K均线
    public static final String KEY_STORE_WEEKK_AVG_SET = "key_store_weekk_avg_set"; // 周K均线
    public static final String KEY_STORE_MONTHK_AVG_SET = "key_store_monthk_avg_set"; // 月K均线
    public static final String KEY_STORE_SANSHIK_AVG_SET = "key_store_sanshik_avg_set"; // 30KK均线
    public static final String KEY_STORE_LIUSHIK_AVG_SET = "key_store_liushik_avg_set"; // 60KK均线


    public static final String KEY_STORE_KDJ_PARAMETER_SET = "KEY_STORE_KDJ_PARAMETER_SET"; //  KDJ公式参数
    public static final String KEY_STORE_MACD_PARAMETER_SET = "KEY_STORE_MACD_PARAMETER_SET"; //  MACD公式参数


    public static final String KEY_STORE_STOCK_TIME = "key_store_stock_time";      //股票分享图的时间戳

    public static final String KEY_STORE_STOCK_UPDATE_TIME = "key_store_stock_update_time";   //股票那分享的更新时间戳


    /**
     * commit blocks until the value is written, and the success flag it returns is not used here.
     */
    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).commit();
    }


    /**
     * A missing key reads as -1, so a stored -1 looks the same as no value.
     */
    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, -1);
    }

    /**
     * Written with apply; per the Editor contract, a null value removes the key.
     */
    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * Defaults to "0" instead of null, so a missing timestamp reads as zero when parsed as a
     * number.
     */
    public static String getTimeString(String key) {
        return getSharedPreferences().getString(key, "0");
    }

    /**
     * Serialises the object with a fresh Gson; a null object is stored as the JSON text "null".
     */
    public static void putObject(String key, Object o) {
        Gson gson = new Gson();
        String json = gson.toJson(o);
        getSharedPreferences().edit().putString(key, json).apply();
    }

    /**
     * A missing or empty value gives null. JSON that fails to parse into classOfT is removed, so
     * later reads return null instead of failing again.
     */
    public static <T> T getObject(String key, Class<T> classOfT) {
        T t = null;
        String json = getSharedPreferences().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                t = gson.fromJson(json, classOfT);

            } catch (Exception e) {
                remove(key);
            }
        }
        return t;
    }

    /**
     * Unlike setMap, this also stores an empty map, as "{}".
     */
    public static void putMap(String mapName, Map<String, String> map) {
        putObject(mapName, map);
    }

    /**
     * Values are parsed as Long through the TypeToken, and the result is null when the key is
     * absent or empty. Parse errors are not caught here and reach the caller.
     */
    static public Map<String, Long> getMapL(String mapName) {
        Map<String, Long> map = null;
        String json = getSharedPreferences().getString(mapName, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;
    }

    /**
     * 只有两个参数都有值才会成功，否则get为null
     */
    public static <K, T> void setMap(String mapName, Map<K, T> map) {
        // A null or empty map is skipped, which leaves any earlier value under mapName unchanged.
        // Otherwise the map is serialised and stored through putString.
        if (null == map || map.isEmpty() || map.size() < 1) {//map为空
            return;
        } else {
            String json = new Gson().toJson(map);
            putString(mapName, json);
        }
    }

    static public Map<String, NewYearActiviBean> getMapO(String mapName) {
        // Starts from an empty map, so an absent key yields an empty map rather than null; stored
        // JSON replaces it with the parsed map of NewYearActiviBean values.
        Map<String, NewYearActiviBean> map = new HashMap<>();
        String json = getSharedPreferences().getString(mapName, null);

        if (null != json) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, NewYearActiviBean>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;
    }


    /**
     * 获取map配置文件
     */
    static public Map<String, String> getMap(String mapName) {
        // Works like getMapL but with String values; the result is null when the key is absent or
        // empty, so callers must check for null.
        Map<String, String> map = null;
        String json = getSharedPreferences().getString(mapName, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;
    }

    /**
     * Written with apply, so the disk write happens in the background.
     */
    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives false; the primitive result is boxed, so the returned Boolean is never
     * null.
     */
    public static Boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * commit removes the key synchronously; getObject relies on this to drop JSON it could not
     * parse.
     */
    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).commit();
    }

    /**
     * Looks up the app's default preferences file on every call, so AppEnvironment must already
     * hold a context before any method here runs.
     */
    private static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppEnvironment.getInstance().getContext());
    }


}
