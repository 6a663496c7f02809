/*
 * The page is fixed at construction and has no setter, while stay time, stock code and stock name
 * are set afterwards; stayTime stays 0 and the stock fields null until then.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 页面停留时长（秒）；page 为页面地址，个股页另带股票代码与名称
 */
public class StayTime implements Serializable {
    private String page;
    private int stayTime;
    private String stockCode;
    private String stockName;

    public StayTime(String page) {
        this.page = page;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
