/*
 * Holds two strings and has no getters; for example, new ClickEvent().setClickEvent(a).setInfo(b)
 * fills both fields in one expression.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 一次点击统计：事件名与附加信息；setter 返回自身以便链式调用
 */
public class ClickEvent implements Serializable {
    private String clickEvent;
    private String info;

    public ClickEvent setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public ClickEvent setInfo(String info) {
        this.info = info;
        return this;
    }
}
