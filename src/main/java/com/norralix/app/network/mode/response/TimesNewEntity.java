package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class TimesNewEntity implements Serializable {
    private float data_close;
    private int data_price_change;
    private int data_percent;
    private int data_amount;
    private int data_volume;
    private int data_toratio;
    private float data_settle;
    private String data_time;
    private float data_avg;
    private int data_color;
    private String data_date;

    public float getData_close() {
        return data_close;
    }

    public int getData_price_change() {
        return data_price_change;
    }

    public int getData_percent() {
        return data_percent;
    }

    public int getData_amount() {
        return data_amount;
    }

    public int getData_volume() {
        return data_volume;
    }

    public int getData_toratio() {
        return data_toratio;
    }

    public float getData_settle() {
        return data_settle;
    }

    public String getData_time() {
        return data_time;
    }

    public float getData_avg() {
        return data_avg;
    }

    public int getData_color() {
        return data_color;
    }

    public String getData_date() {
        return data_date;
    }

    public void setData_avg(float data_avg) {
        this.data_avg = data_avg;
    }

    public void setData_color(int data_color) {
        this.data_color = data_color;
    }
}
