// Stand-in for the Umeng analytics SDK: there is no analytics server; page and event reports go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
    }

    public static void onEventEnd(Context context, String event) {
    }
}
