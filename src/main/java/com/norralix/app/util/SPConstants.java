package com.norralix.app.util;

/**
 * SharedPreferences 的键（与 SPUtil 中的同名键一致）。
 */
public class SPConstants {
    public static final String KEY_STORE_USER_INFO = SPUtil.KEY_STORE_USER_INFO;
}
