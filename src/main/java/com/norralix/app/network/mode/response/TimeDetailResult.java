/*
 * One trade record with data_time, deal_price, bs_flag and data_volume, all kept as strings with
 * no parsing or checks.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class TimeDetailResult implements Serializable {
    private String data_time;
    private String deal_price;
    private String bs_flag;
    private String data_volume;

    public String getData_time() {
        return data_time;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getBs_flag() {
        return bs_flag;
    }

    public String getData_volume() {
        return data_volume;
    }
}
