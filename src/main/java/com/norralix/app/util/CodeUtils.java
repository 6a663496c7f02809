/*
 * Classifies code strings. isIndex looks for an exact match in IndexCodes.indexCodes, and
 * isStockCode accepts six-character codes that start with 00, 30, 60 or WD.
 */
package com.norralix.app.util;

import android.text.TextUtils;

import com.norralix.app.constants.IndexCodes;

public class CodeUtils {
    /**
     * 是否是大盘指数
     */
    public static boolean isIndex(String code) {
        // Linear scan. A null code gives false as long as the array entries are non-null, since
        // equals(null) is false.
        boolean index = false;
        String[] codes = IndexCodes.indexCodes;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                index = true;
                break;
            }
        }
        return index;
    }

    /**
     * For example, "600000" passes, "60000" fails on length, and "wd1234" fails because the prefix
     * check is case-sensitive.
     */
    public static boolean isStockCode(String code) {
        return (!TextUtils.isEmpty(code) && code.length() == 6 && (code.startsWith("00")
                || code.startsWith("30") || code.startsWith("60") || code.startsWith("WD")));
    }
}
