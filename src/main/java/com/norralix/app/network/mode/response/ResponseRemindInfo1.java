/*
 * Carries the same stock alert fields as ResponseRemindInfo, but with underscore names such as
 * wd_enable, price_up and percent_down. Its accessors keep those underscores, for example
 * isWd_enable and getPrice_up. It is not Serializable. Its initial values match the other class:
 * id, favorType and the thresholds start at -1, stockType at 0, and the booleans at false. Moving
 * data between the two classes means mapping each underscore name to its camel-case partner.
 */
package com.norralix.app.network.mode.response;

public class ResponseRemindInfo1 {

    /**
     * Starts at -1, so a freshly constructed instance can be told apart from one with id 0.
     */
    private int id = -1;
    private String stockCode;
    private String stockName;
    private int stockType = 0;
    /**
     * Starts at -1, while stockType starts at 0.
     */
    private int favorType = -1;
    /**
     * Both toggles start false and change only through their setters or incoming data.
     */
    private boolean wd_enable = false;
    private boolean daily_limit = false;
    /**
     * Each threshold starts at -1.0f, so an unset threshold reads -1.0 rather than 0.0.
     */
    private float price_up = -1.0f;
    private float price_down = -1.0f;
    private float percent_up = -1.0f;
    private float percent_down = -1.0f;
    /**
     * The only flag here without an underscore name, so its accessors match ResponseRemindInfo
     * exactly.
     */
    private boolean abnormal = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isWd_enable() {
        return wd_enable;
    }

    public void setWd_enable(boolean wd_enable) {
        this.wd_enable = wd_enable;
    }

    public boolean isDaily_limit() {
        return daily_limit;
    }

    public void setDaily_limit(boolean daily_limit) {
        this.daily_limit = daily_limit;
    }

    public float getPrice_up() {
        return price_up;
    }

    public void setPrice_up(float price_up) {
        this.price_up = price_up;
    }

    public float getPrice_down() {
        return price_down;
    }

    public void setPrice_down(float price_down) {
        this.price_down = price_down;
    }

    public float getPercent_up() {
        return percent_up;
    }

    public void setPercent_up(float percent_up) {
        this.percent_up = percent_up;
    }

    public float getPercent_down() {
        return percent_down;
    }

    public void setPercent_down(float percent_down) {
        this.percent_down = percent_down;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }
}
