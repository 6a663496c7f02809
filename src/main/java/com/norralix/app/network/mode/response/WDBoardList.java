/*
 * Serializable row of a WDBoard: a name plus a day value and an accumulated value, all kept as
 * strings and returned unchanged.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class WDBoardList implements Serializable{
    private static final long serialVersionUID = -7367296617943751666L;
    /**
     * Three fixed name labels; this class never compares data_name against them, so any matching
     * is left to callers.
     */
    public static final String NAME_MIXED = "综合收益率";
    public static final String NAME_OHAVE = "融券收益率";
    public static final String NAME_STOCK = "多头收益率";
    
    private String data_name;
    private String data_day;
    private String data_accum;

    public String getData_name() {
        return data_name;
    }

    public void setData_name(String data_name) {
        this.data_name = data_name;
    }

    public String getData_day() {
        return data_day;
    }

    public void setData_day(String data_day) {
        this.data_day = data_day;
    }

    public String getData_accum() {
        return data_accum;
    }

    public void setData_accum(String data_accum) {
        this.data_accum = data_accum;
    }
}
