package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockNewEntity implements Serializable {
    private int area_code;
    private float data_close;
    private float data_settle;
    private String data_price_change;
    private int data_percent;
    private int data_open;
    private String data_volume;
    private int data_toratio;
    private int data_high;
    private double data_low;
    private double data_amount;
    private String data_kwd;
    private int data_area;
    private double data_wd;
    private Double rTstock;

    public int getArea_code() {
        return area_code;
    }

    public float getData_close() {
        return data_close;
    }

    public float getData_settle() {
        return data_settle;
    }

    public String getData_price_change() {
        return data_price_change;
    }

    public int getData_percent() {
        return data_percent;
    }

    public int getData_open() {
        return data_open;
    }

    public String getData_volume() {
        return data_volume;
    }

    public int getData_toratio() {
        return data_toratio;
    }

    public int getData_high() {
        return data_high;
    }

    public double getData_low() {
        return data_low;
    }

    public double getData_amount() {
        return data_amount;
    }

    public String getData_kwd() {
        return data_kwd;
    }

    public int getData_area() {
        return data_area;
    }

    public double getData_wd() {
        return data_wd;
    }

    public Double getRTstock() {
        return rTstock;
    }
    // TODO other: getUpdate_time(java.lang.String)
}
