/*
 * Serializable group of one day's records: a date string, a display title for it, and the list of
 * DayMoneyFlow entries.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

public class DayData implements Serializable {
    private static final long serialVersionUID = -2595055450829712062L;
    private String date_info;	                //日期
    private String date_title;	                //日期标题
    /**
     * Kept by reference, so later changes to the caller's list show up here.
     */
    private List<DayMoneyFlow> data_list;		      //数据列表
    public String getDateInfo() {
        return date_info;
    }
    public void setDateInfo(String date_info) {
        this.date_info = date_info;
    }
    public String getDateTitle() {
        return date_title;
    }
    public void setDateTitle(String date_title) {
        this.date_title = date_title;
    }
    public List<DayMoneyFlow> getDataList() {
        return data_list;
    }
    public void setDataList(List<DayMoneyFlow> data_list) {
        this.data_list = data_list;
    }

    @Override
    public String toString() {
        // Prints all three fields; a null list prints as null, otherwise the list's own toString
        // supplies its elements.
        return "DayData{" +
                "date_info='" + date_info + '\'' +
                ", date_title='" + date_title + '\'' +
                ", data_list=" + data_list +
                '}';
    }
}
