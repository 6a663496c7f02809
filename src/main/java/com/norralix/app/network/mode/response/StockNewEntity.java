/*
 * One candle row with prices, amount, percent and market figures as numbers, and with data_volume
 * and update_time as text. Every field is read-only. The only logic is the getUpdate_time
 * overload, which cuts update_time into an axis label chosen by ktype.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * K线的一根柱：开高低收、昨收、成交量（手，文本）、成交额、涨跌幅（%）、换手率（%）；
 * update_time 为 "yyyy-MM-dd HH:mm"
 */
public class StockNewEntity implements Serializable {
    private float data_open;
    private float data_high;
    private float data_low;
    private float data_close;
    private float data_settle;
    /**
     * data_volume is text, so callers must parse it before doing arithmetic.
     */
    private String data_volume;
    private double data_amount;
    private float data_percent;
    private float data_price_change;
    private float data_toratio;
    private float data_kwd;
    private double data_wd;
    private int data_area;
    private String data_status;
    /**
     * The market values are float here but double in StockBoardValue.
     */
    private float data_totalmkt;
    private float data_outstdmkt;
    private int area_code;
    /**
     * RTstock is a boxed Double, so unlike the other figures it can be null, and unboxing a null
     * throws a NullPointerException.
     */
    private Double RTstock;
    private String update_time;

    public float getData_open() {
        return data_open;
    }

    public float getData_high() {
        return data_high;
    }

    public float getData_low() {
        return data_low;
    }

    public float getData_close() {
        return data_close;
    }

    public float getData_settle() {
        return data_settle;
    }

    public String getData_volume() {
        return data_volume;
    }

    public double getData_amount() {
        return data_amount;
    }

    public float getData_percent() {
        return data_percent;
    }

    public float getData_price_change() {
        return data_price_change;
    }

    public float getData_toratio() {
        return data_toratio;
    }

    public float getData_kwd() {
        return data_kwd;
    }

    public double getData_wd() {
        return data_wd;
    }

    public int getData_area() {
        return data_area;
    }

    public String getData_status() {
        return data_status;
    }

    public float getData_totalmkt() {
        return data_totalmkt;
    }

    public float getData_outstdmkt() {
        return data_outstdmkt;
    }

    public int getArea_code() {
        return area_code;
    }

    public Double getRTstock() {
        return RTstock;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * 横轴标注：日、周、月K线取日期 "yyyy-MM-dd"，分钟K线取 "MM-dd HH:mm"
     */
    public String getUpdate_time(String ktype) {
        // A string shorter than 16 characters cannot hold the full yyyy-MM-dd HH:mm form, so it is
        // returned whole, and null becomes an empty string rather than null; for example, a
        // 10-character yyyy-MM-dd value comes back unchanged.
        if (update_time == null || update_time.length() < 16) {
            return update_time == null ? "" : update_time;
        }
        // Only the exact strings day, week and month select the date part; any other ktype,
        // including null, falls through to the minute label.
        if ("day".equals(ktype) || "week".equals(ktype) || "month".equals(ktype)) {
            // substring(0, 10) keeps characters 0 to 9, which is the yyyy-MM-dd part.
            return update_time.substring(0, 10);
        }
        // substring(5, 16) drops the year and its dash: from yyyy-MM-dd HH:mm it keeps characters
        // 5 to 15, giving MM-dd HH:mm, and any text past character 16 is dropped.
        return update_time.substring(5, 16);
    }
}
