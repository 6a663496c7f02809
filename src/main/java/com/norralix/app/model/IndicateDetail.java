/*
 * Serializable record of one dated notice: an int wd_code and area_code, a message summary, and a
 * date string with its longer title.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class IndicateDetail implements Serializable {
    private static final long serialVersionUID = 2144001912649361701L;
    /**
     * Both int codes read 0 until set, and nothing limits them to particular values.
     */
    private int wd_code;		        //提示代码
    private String date_info;	        //日期
    private String message;	            //提示信息概要
    private int area_code;		        //领域代码
    private String date_title;	        //日期具体说明
    public int getWdCode() {
        return wd_code;
    }
    public void setWdCode(int wdCode) {
        this.wd_code = wdCode;
    }
    public String getDateInfo() {
        return date_info;
    }
    public void setDateInfo(String dateInfo) {
        this.date_info = dateInfo;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public int getAreaCode() {
        return area_code;
    }
    public void setAreaCode(int areaCode) {
        this.area_code = areaCode;
    }
    public String getDateTitle() {
        return date_title;
    }
    /**
     * The parameter is named dateInfo, but this setter writes date_title.
     */
    public void setDateTitle(String dateInfo) {
        this.date_title = dateInfo;
    }

    @Override
    public String toString() {
        // Prints under the label DetailDataIndicate, quoting the three strings and leaving both
        // codes bare; with wd_code 3 and a null message the text holds wd_code=3 and
        // message='null'.
        return "DetailDataIndicate{" +
                "wd_code=" + wd_code +
                ", date_info='" + date_info + '\'' +
                ", message='" + message + '\'' +
                ", area_code=" + area_code +
                ", date_title='" + date_title + '\'' +
                '}';
    }
}
