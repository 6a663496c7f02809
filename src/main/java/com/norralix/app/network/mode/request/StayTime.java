package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class StayTime implements Serializable {
    private int stayTime;
    private String stockCode;
    private String stockName;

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
