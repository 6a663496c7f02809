/*
 * Serializable data point holding two groups of four string values, day and accumulated, one per
 * series (compared, stock, ohave, mixed), plus an update_time string. Nothing is parsed or
 * validated here: values come back exactly as set, and any field never set stays null, so callers
 * that turn them into numbers must handle null and non-numeric text.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class WDChartsData implements Serializable{
    /**
     * Fixed so serialized instances stay readable across builds while the fields stay compatible.
     */
    private static final long serialVersionUID = 2919107390975709095L;
    
    /**
     * Day group, one value per series; each pairs by suffix with a data_acc_ field below, e.g.
     * data_day_stock with data_acc_stock.
     */
    private String data_day_compared;
    private String data_day_stock;
    private String data_day_ohave;
    private String data_day_mixed;
    private String data_acc_compared;
    private String data_acc_stock;
    private String data_acc_ohave;
    private String data_acc_mixed;
    /**
     * Kept as text; no format is imposed or checked.
     */
    private String update_time;

    public String getData_day_compared() {
        return data_day_compared;
    }

    public void setData_day_compared(String data_day_compared) {
        this.data_day_compared = data_day_compared;
    }

    public String getData_day_stock() {
        return data_day_stock;
    }

    public void setData_day_stock(String data_day_stock) {
        this.data_day_stock = data_day_stock;
    }

    public String getData_day_ohave() {
        return data_day_ohave;
    }

    public void setData_day_ohave(String data_day_ohave) {
        this.data_day_ohave = data_day_ohave;
    }

    public String getData_day_mixed() {
        return data_day_mixed;
    }

    public void setData_day_mixed(String data_day_mixed) {
        this.data_day_mixed = data_day_mixed;
    }

    public String getData_acc_compared() {
        return data_acc_compared;
    }

    public void setData_acc_compared(String data_acc_compared) {
        this.data_acc_compared = data_acc_compared;
    }

    public String getData_acc_stock() {
        return data_acc_stock;
    }

    public void setData_acc_stock(String data_acc_stock) {
        this.data_acc_stock = data_acc_stock;
    }

    public String getData_acc_ohave() {
        return data_acc_ohave;
    }

    public void setData_acc_ohave(String data_acc_ohave) {
        this.data_acc_ohave = data_acc_ohave;
    }

    public String getData_acc_mixed() {
        return data_acc_mixed;
    }

    public void setData_acc_mixed(String data_acc_mixed) {
        this.data_acc_mixed = data_acc_mixed;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
