/*
 * Checks strings with regular expressions. Null gives false, and matches() requires the whole
 * string to fit, so surrounding spaces or a bare "1." fail.
 */
package com.norralix.app.util;

/**
 * 文字是否是数字：整数或带小数点的小数，可带正负号。
 */
public class NumberValidationUtils {

    /**
     * 整数，如 "12"、"-3"
     */
    public static boolean isWholeNumber(String str) {
        return str != null && str.matches("[+-]?\\d+");
    }

    /**
     * 小数，如 "1.5"、"-0.25"、".5"
     */
    public static boolean isDecimal(String str) {
        return str != null && str.matches("[+-]?\\d*\\.\\d+");
    }
}
