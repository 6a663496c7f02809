/*
 * Wide row for one stock in a board list, holding name and code, price and percent figures, inflow
 * and outflow sums, profit strings, stop-time values and two string arrays of times. Most figures
 * are float or double, but price change, turnover, amplitude, profit, proportion and percent are
 * kept as strings. Only stock_code and stock_name can be changed after filling, through their
 * setters.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockBoardValue implements Serializable {
    private String stock_name;
    private String stock_code;
    private int wd_code;
    /**
     * data_percent is a float, while percent near the end is a string; they are separate fields
     * and nothing keeps them in step.
     */
    private float data_percent;
    private float data_close;
    private String data_price_change;
    private double zl_net_in_flow;
    private String data_toratio;
    private float data_pe;
    private String data_amplitude;
    private double data_outstdmkt;
    private double data_totalmkt;
    private boolean favor;
    /**
     * price is a second float beside data_close; both are read-only.
     */
    private float price;
    private String data_percent_profit;
    private String data_price_change_profit;
    /**
     * update_time and stop_update_time are single strings, while updatetime and stopUpdateTime
     * below are arrays; each of the four is independent.
     */
    private String update_time;
    private String stop_update_time;
    private float stop_data_close;
    private String inproportion;
    private String outproportion;
    /**
     * zl_net_out_flow pairs with zl_net_in_flow, and zlinsum and zloutsum are separate double
     * totals.
     */
    private double zl_net_out_flow;
    private double zlinsum;
    private double zloutsum;
    private String percent;
    /**
     * The array getters return the field itself, so a caller that writes into the array changes
     * this object.
     */
    private String[] updatetime;
    private String[] stopUpdateTime;
    /**
     * type is free text, and nothing here checks its value.
     */
    private String type;

    public String getStock_name() {
        return stock_name;
    }

    public String getStock_code() {
        return stock_code;
    }

    public int getWd_code() {
        return wd_code;
    }

    public float getData_percent() {
        return data_percent;
    }

    public float getData_close() {
        return data_close;
    }

    public String getData_price_change() {
        return data_price_change;
    }

    public double getZl_net_in_flow() {
        return zl_net_in_flow;
    }

    public String getData_toratio() {
        return data_toratio;
    }

    public float getData_pe() {
        return data_pe;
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

    public boolean isFavor() {
        return favor;
    }

    public float getPrice() {
        return price;
    }

    public String getData_percent_profit() {
        return data_percent_profit;
    }

    public String getData_price_change_profit() {
        return data_price_change_profit;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getStop_update_time() {
        return stop_update_time;
    }

    public float getStop_data_close() {
        return stop_data_close;
    }

    public String getInproportion() {
        return inproportion;
    }

    public String getOutproportion() {
        return outproportion;
    }

    public double getZl_net_out_flow() {
        return zl_net_out_flow;
    }

    public double getZlinsum() {
        return zlinsum;
    }

    public double getZloutsum() {
        return zloutsum;
    }

    public String getPercent() {
        return percent;
    }

    public String[] getUpdatetime() {
        return updatetime;
    }

    public String[] getStopUpdateTime() {
        return stopUpdateTime;
    }

    public String getType() {
        return type;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }
}
