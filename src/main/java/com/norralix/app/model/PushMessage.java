/*
 * Serializable push message record: id, title, content and date strings, int type and status
 * codes, and the stock code and name the message carries. Each accessor copies one field with no
 * conversion.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class PushMessage implements Serializable {
    private static final long serialVersionUID = -3792033578984497918L;
    /**
     * The id is a String, so compare ids with equals rather than ==.
     */
    private String msg_id;                     // 消息id
    private String msg_title;                  // 消息标题
    /**
     * msg_type and status_info are ints that read 0 until set, and no check limits them to known
     * codes.
     */
    private int msg_type;                      //消息类型
    /**
     * This status_info is an int, whereas OrderDetail keeps a field of the same name as a String.
     */
    private int status_info;                   //消息状态
    private String msg_content;                // 消息内容
    private String stock_code;                 // 股票代码
    private String stock_name;                 // 股票名称
    private String date_info;                  // 消息日期

    public String getStockName() {
        return stock_name;
    }

    public void setStockName(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getStockCode() {
        return stock_code;
    }

    public void setStockCode(String stock_code) {
        this.stock_code = stock_code;
    }

    public int getMsgType() {
        return msg_type;
    }

    public void setMsgType(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getDateInfo() {
        return date_info;
    }

    public void setDateInfo(String date_info) {
        this.date_info = date_info;
    }

    public String getMsgId() {
        return msg_id;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsgTitle() {
        return msg_title;
    }

    public void setMsgTitle(String msg_title) {
        this.msg_title = msg_title;
    }

    public int getStatusInfo() {
        return status_info;
    }

    public void setStatusInfo(int status_info) {
        this.status_info = status_info;
    }

    public String getMsgContent() {
        return msg_content;
    }

    public void setMsgContent(String msg_content) {
        this.msg_content = msg_content;
    }

}
