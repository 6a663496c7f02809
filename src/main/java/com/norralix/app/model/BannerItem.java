/*
 * Serializable pair of a date string and a picture URL string for one banner entry; both stay null
 * until their setters run, and nothing checks their format.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class BannerItem implements Serializable {
    private static final long serialVersionUID = -2606673081051692563L;
    private String date_info;
    private String pic_url;
    public String getDateInfo() {
        return date_info;
    }
    public void setDateInfo(String date_info) {
        this.date_info = date_info;
    }
    public String getPicUrl() {
        return pic_url;
    }
    public void setPicUrl(String pic_url) {
        this.pic_url = pic_url;
    }
}
