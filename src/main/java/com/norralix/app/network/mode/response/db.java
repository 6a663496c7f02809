package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class db implements Serializable {

    public static class StockBaseInfoDB implements Serializable {
        private String value;
        private String stockCode;

        public String getValue() {
            return value;
        }

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class MessageDB implements Serializable {
        private String value;
        private String messageType;
        private String messageTepy;
        private String userId;

        public String getValue() {
            return value;
        }

        public String getMessageTepy() {
            return messageTepy;
        }

        public String getUserId() {
            return userId;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class StockDayKDB implements Serializable {
        private String stockCode;
        private String value;

        public String getStockCode() {
            return stockCode;
        }

        public String getValue() {
            return value;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class StockOneHourKDB implements Serializable {
        private String stockCode;
        private String value;

        public String getStockCode() {
            return stockCode;
        }

        public String getValue() {
            return value;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class StockOneMonthKDB implements Serializable {
        private String stockCode;
        private String value;

        public String getStockCode() {
            return stockCode;
        }

        public String getValue() {
            return value;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class StockThirtyKDB implements Serializable {
        private String stockCode;
        private String value;

        public String getStockCode() {
            return stockCode;
        }

        public String getValue() {
            return value;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class StockTimeDB implements Serializable {
        private String stockCode;

        public String getStockCode() {
            return stockCode;
        }
    }

    public static class StockWeekKDB implements Serializable {
        private String stockCode;
        private String value;

        public String getStockCode() {
            return stockCode;
        }

        public String getValue() {
            return value;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class NewsChannelBean implements Serializable {
        private String channelId;
        private int isGone;
        private String channelName;
        private int isDelete;

        public String getChannelId() {
            return channelId;
        }

        public int getIsGone() {
            return isGone;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsGone(int isGone) {
            this.isGone = isGone;
        }
    }

    public static class NewsChannelDao implements Serializable {
        public String EmotionDatabaseHelper;
        // TODO other: query(int)
        // TODO other: addInitData()
        // TODO other: removeAll()

        public static class EmotionDatabaseHelper implements Serializable {

        }
    }
}
