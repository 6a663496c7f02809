/*
 * Serializable history wrapper: one date_info string and a list of WDChartsData points, stored and
 * returned as given with no copying or checks, so either may be null.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class WDHist implements Serializable{
    private static final long serialVersionUID = -6368360443306658969L;
    private String date_info;
    private List<WDChartsData> data_list;

    public String getDate_info() {
        return date_info;
    }

    public void setDate_info(String date_info) {
        this.date_info = date_info;
    }

    public List<WDChartsData> getData_list() {
        return data_list;
    }

    public void setData_list(List<WDChartsData> data_list) {
        this.data_list = data_list;
    }
}
