/*
 * Sends error and info messages to logcat only when AppConfig.LOG_ENABLED is set, using a fixed
 * default tag when none is given.
 */
package com.norralix.app.util;

import android.util.Log;

import com.norralix.app.AppConfig;

/**
 * 日志工具：调试版输出到 logcat，正式版不输出。
 */
public class Logger {

    private static final String TAG = "norralix";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AppConfig.LOG_ENABLED) {
            // String.valueOf turns a null message into the text "null" before it is passed to Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (AppConfig.LOG_ENABLED) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
