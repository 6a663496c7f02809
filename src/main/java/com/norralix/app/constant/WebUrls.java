/*
 * Builds web page addresses from fixed base strings plus a caller value.
 */
package com.norralix.app.constant;

/**
 * 网页地址。
 */
public class WebUrls {

    private static final String EXPLAIN_URL = "http://news.app.example//Financial/explain.html?type=";

    /**
     * 榜单说明页，tabCode 为榜单的类型，如 todayin
     */
    public static String buildExplainUrl(String tabCode) {
        // tabCode is appended as is, with no encoding, so "todayin" simply ends the address with
        // "type=todayin".
        return EXPLAIN_URL + tabCode;
    }
}
