/*
 * Minute row whose fields are read-only except data_avg and data_color, the only two with setters.
 * Prices and percent are floats, amount is a double, and time and date are held in separate
 * strings. Both settable fields read 0 until their setters run, so a row read too early shows 0
 * for the average and for the color.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 分时的一分钟：现价、昨收、成交量（手）、成交额、涨跌幅；data_time 为 "HH:mm"，data_date 为 "yyyyMMdd"；
 * 均价 data_avg 与量的颜色 data_color 由分时图计算后写入
 */
public class TimesNewEntity implements Serializable {
    private float data_open;
    private float data_high;
    private float data_low;
    private float data_close;
    private float data_settle;
    /**
     * data_volume is a float here, while StockNewEntity keeps its volume as a string.
     */
    private float data_volume;
    private double data_amount;
    private float data_percent;
    private float data_price_change;
    private float data_toratio;
    /**
     * data_time holds only HH:mm and data_date only yyyyMMdd, so both are needed to place a row on
     * a given day.
     */
    private String data_time;
    private String data_date;
    private String data_status;
    private String update_time;
    private int data_area;
    private int area_code;
    /**
     * Stays 0f until setData_avg runs.
     */
    private float data_avg;
    /**
     * Stays 0 until setData_color runs; as an Android color int, 0 is fully transparent.
     */
    private int data_color;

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

    public float getData_volume() {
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

    public String getData_time() {
        return data_time;
    }

    public String getData_date() {
        return data_date;
    }

    public String getData_status() {
        return data_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getData_area() {
        return data_area;
    }

    public int getArea_code() {
        return area_code;
    }

    public float getData_avg() {
        return data_avg;
    }

    public void setData_avg(float data_avg) {
        this.data_avg = data_avg;
    }

    public int getData_color() {
        return data_color;
    }

    public void setData_color(int data_color) {
        this.data_color = data_color;
    }
}
