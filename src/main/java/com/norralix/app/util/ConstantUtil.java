/*
 * Integer codes for the three third-party login types.
 */
package com.norralix.app.util;

/**
 * 第三方登录的类型（与 RequestLoginByThirdplatform 的 loginType 一致）。
 */
public class ConstantUtil {
    public static final int THIRD_LOGIN_TYPE_QQ = 1;
    public static final int THIRD_LOGIN_TYPE_WECHAT = 2;
    public static final int THIRD_LOGIN_TYPE_WEIBO = 3;
}
