/*
 * One stock row with its identifiers, name, closing value and percent change as strings, plus a
 * favorite flag and a favorite source type.
 */
package com.norralix.app.network.mode.response;

public class BigData {
    private int id;//id
    private String stock_code;//股票列表
    private int wd_code;//股票子类
    private String stock_name;//股票名称
    private String data_close;//当日收盘数据
    private String data_percent;//收盘涨幅百分比
    private boolean isFavor;//是否收藏
    /**
     * Starts at -1 so an object whose favorite source was never set differs from the 1 and 2
     * values noted here.
     */
    private int favorType = -1;//关注类型,1:来自智能, 2:来自股市刷

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public int getWd_code() {
        return wd_code;
    }

    public void setWd_code(int wd_code) {
        this.wd_code = wd_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    /**
     * Closing data is kept as a String, so callers must parse it before doing arithmetic.
     */
    public String getData_close() {
        return data_close;
    }

    public void setData_close(String data_close) {
        this.data_close = data_close;
    }

    public String getData_percent() {
        return data_percent;
    }

    public void setData_percent(String data_percent) {
        this.data_percent = data_percent;
    }

    /**
     * The accessor pair isFavor/setFavor maps to the field isFavor; the getter name matches the
     * field, while the setter drops the is prefix.
     */
    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }
}
