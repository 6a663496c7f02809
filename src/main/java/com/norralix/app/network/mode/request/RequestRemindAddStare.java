/*
 * Alert settings for one stock, which can only be written: its code and int type, three boolean
 * switches (wd_enable, abnormal, dailyLimit) and four float thresholds for price and percent up
 * and down. Each field has one setter, and nothing here links a threshold to a switch.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestRemindAddStare implements Serializable {
    private String stockCode;
    private int stockType;
    private boolean wd_enable;
    private boolean abnormal;
    private boolean dailyLimit;
    /**
     * Floats default to 0.0f, so a threshold that is never set is held as 0 rather than left
     * absent. A value such as 10.1 is also stored only as its nearest float.
     */
    private float priceUp;
    private float priceDown;
    private float percentUp;
    private float percentDown;

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setWd_enable(boolean wd_enable) {
        this.wd_enable = wd_enable;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    public void setDailyLimit(boolean dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setPriceUp(float priceUp) {
        this.priceUp = priceUp;
    }

    public void setPriceDown(float priceDown) {
        this.priceDown = priceDown;
    }

    public void setPercentUp(float percentUp) {
        this.percentUp = percentUp;
    }

    public void setPercentDown(float percentDown) {
        this.percentDown = percentDown;
    }
}
