/*
 * Serializable bean for a push payload, with a getter and setter for each field. Every String
 * field starts as "", so its getter returns non-null unless a setter or deserializer assigns null.
 * The int notificationId starts at 0.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 个推透传的推送内容（JSON），也作为本地通知与弹窗的数据。
 */
public class NotificationMessage implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The type codes are strings, so they must be compared with equals against values such as "8",
     * not against ints.
     */
    private String action = ""; // 推送类型：1/2 人气榜，3 指数或个股，5 资讯，6/7 小沃，8 聊天，9 活动
    private String title = "";
    private String content = "";
    private String message = "";
    private String stockCode = "";
    private String stockName = "";
    private String url = "";
    private String activityUrl = "";
    private String tradeId = "";
    private String dateTime = "";
    private String pictureUrl = "";
    /**
     * Stays 0 until setNotificationId is called.
     */
    private int notificationId; // 本地通知的 id

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
