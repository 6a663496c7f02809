/*
 * Serializable group of quote rows for one day: a date string, its title and a list of QuoteItem
 * entries, with no toString of its own.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

public class DayQuoteData implements Serializable {
    private static final long serialVersionUID = 4438232007596204288L;
    private String date_info;	                //日期
    private String date_title;	                //日期标题
    private List<QuoteItem> data_list;		      //数据列表
    public void setDateInfo(String dateInfo) {
        this.date_info = dateInfo;
    }
    public String getDateInfo() {
        return date_info;
    }
    /**
     * Despite the parameter name dateInfo, the value is stored in date_title.
     */
    public void setDateTitle(String dateInfo) {
        this.date_title = dateInfo;
    }
    public String getDateTitle() {
        return date_title;
    }
    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setDataList(List<QuoteItem> dataList) {
        this.data_list = dataList;
    }
    public List<QuoteItem> getDataList() {
        return data_list;
    }
}
