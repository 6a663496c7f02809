/*
 * Per-stock row with price, percent, valuation and flow figures, plus a checked flag for
 * selection. Only checked and stock_code have setters; every other value is read-only once filled.
 * The boolean getter for checked is named getChecked, while favor uses isFavor, so search for both
 * forms when tracing callers.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockBoardOptionalValue implements Serializable {
    private String stock_code;
    private int id;
    private boolean favor;
    private int wd_code;
    /**
     * data_close, data_pe and data_percent are floats, while price change, turnover ratio and
     * amplitude below are strings, so formatting differs by field.
     */
    private float data_close;
    private float data_pe;
    private int stock_type;
    private float data_percent;
    /**
     * zl_net_in_flow and the two market values are doubles, which are wider than the float price
     * fields.
     */
    private double zl_net_in_flow;
    private String data_price_change;
    private String data_toratio;
    private String data_amplitude;
    private double data_outstdmkt;
    private double data_totalmkt;
    private String stock_name;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked;

    public String getStock_code() {
        return stock_code;
    }

    public int getId() {
        return id;
    }

    public boolean isFavor() {
        return favor;
    }

    public int getWd_code() {
        return wd_code;
    }

    public float getData_close() {
        return data_close;
    }

    public float getData_pe() {
        return data_pe;
    }

    public int getStock_type() {
        return stock_type;
    }

    public float getData_percent() {
        return data_percent;
    }

    public double getZl_net_in_flow() {
        return zl_net_in_flow;
    }

    public String getData_price_change() {
        return data_price_change;
    }

    public String getData_toratio() {
        return data_toratio;
    }

    public String getData_amplitude() {
        return data_amplitude;
    }

    public double getData_outstdmkt() {
        return data_outstdmkt;
    }

    public double getData_totalmkt() {
        return data_totalmkt;
    }

    public String getStock_name() {
        return stock_name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }
}
