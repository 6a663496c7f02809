/*
 * Both fields are set only by the constructor and cannot change afterwards; the date string is
 * stored without any check of its format.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 历史榜单：date 为 yyyyMMdd，tab 为榜单类型
 */
public class RequestHistoryBoard implements Serializable {
    private String date;
    private String tab;

    public RequestHistoryBoard(String date, String tab) {
        this.date = date;
        this.tab = tab;
    }
}
