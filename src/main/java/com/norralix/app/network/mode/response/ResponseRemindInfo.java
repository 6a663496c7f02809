/*
 * Holds one stock's alert settings as a Serializable bean. It carries the stock code and name, a
 * numeric id, stock and favor types, three boolean toggles and four float thresholds. Initializers
 * mark a fresh object: id, favorType and all four thresholds start at -1, stockType at 0, and the
 * booleans at false. A newly constructed instance therefore reports -1 for those fields rather
 * than 0. The accessors only read and write fields, with no checks.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRemindInfo implements Serializable {

    /**
     * Code and name have no initializer, so both are null until set.
     */
    private String stockCode;
    private String stockName;
    /**
     * Starts at -1, so a fresh instance's id differs from a real id of 0.
     */
    private int id = -1;
    private int stockType = 0;
    /**
     * favorType starts at -1 while stockType starts at 0, so the two get different values on a
     * fresh instance.
     */
    private int favorType = -1;
    /**
     * All three booleans start false and stay false unless a setter or the data changes them.
     */
    private boolean wdEnable = false;
    private boolean dailyLimit = false;
    /**
     * The four thresholds start at -1.0f, so a fresh object reports -1.0, not 0.0, for each; an
     * explicit 0.0 is a different value.
     */
    private float priceUp = -1.0f;
    private float priceDown = -1.0f;
    private float percentUp = -1.0f;
    private float percentDown = -1.0f;
    private boolean abnormal = false;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessors follow the bean is/get and set naming for wdEnable and dailyLimit, unlike
     * ResponseRemindInfo1, which keeps underscores.
     */
    public boolean isWdEnable() {
        return wdEnable;
    }

    public void setWdEnable(boolean wdEnable) {
        this.wdEnable = wdEnable;
    }

    public boolean isDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(boolean dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public float getPriceUp() {
        return priceUp;
    }

    public void setPriceUp(float priceUp) {
        this.priceUp = priceUp;
    }

    public float getPriceDown() {
        return priceDown;
    }

    public void setPriceDown(float priceDown) {
        this.priceDown = priceDown;
    }

    public float getPercentUp() {
        return percentUp;
    }

    public void setPercentUp(float percentUp) {
        this.percentUp = percentUp;
    }

    public float getPercentDown() {
        return percentDown;
    }

    public void setPercentDown(float percentDown) {
        this.percentDown = percentDown;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }
}
