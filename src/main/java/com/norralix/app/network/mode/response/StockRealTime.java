/*
 * Short quote row with code, name, close and percent as strings, plus wd_code, favorType, favor
 * and id. Only stock_name has a setter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockRealTime implements Serializable {
    private String stock_code;
    private String stock_name;
    /**
     * data_close and data_percent are strings here, unlike the float fields of the same names in
     * StockBoardValue, so they need parsing before arithmetic.
     */
    private String data_close;
    private String data_percent;
    private int wd_code;
    private int favorType;
    private boolean favor;
    private int id;

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getData_close() {
        return data_close;
    }

    public String getData_percent() {
        return data_percent;
    }

    public int getWd_code() {
        return wd_code;
    }

    public int getFavorType() {
        return favorType;
    }

    public boolean isFavor() {
        return favor;
    }

    public int getId() {
        return id;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }
}
