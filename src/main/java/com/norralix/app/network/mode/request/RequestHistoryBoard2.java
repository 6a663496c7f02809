/*
 * Holds only the tab string, which is fixed at construction and never checked.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 榜单：tab 为榜单类型
 */
public class RequestHistoryBoard2 implements Serializable {
    private String tab;

    public RequestHistoryBoard2(String tab) {
        this.tab = tab;
    }
}
