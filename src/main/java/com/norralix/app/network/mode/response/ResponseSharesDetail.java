package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseSharesDetail extends ResponseStatus implements Serializable {
    private ResponseSharesDetail.ItemEntity item;

    public ResponseSharesDetail.ItemEntity getItem() {
        return item;
    }

    public static class BoardListEntity implements Serializable {
        private String stock_code;
        private String stock_name;
        private float data_close;
        private String data_percent;
        private boolean favor;
        private int wd_code;
        private Integer id;
        private String favorType;

        public String getStock_code() {
            return stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public float getData_close() {
            return data_close;
        }

        public String getData_percent() {
            return data_percent;
        }

        public boolean isFavor() {
            return favor;
        }

        public int getWd_code() {
            return wd_code;
        }

        public Integer getId() {
            return id;
        }

        public String getFavorType() {
            return favorType;
        }
    }

    public static class ItemEntity implements Serializable {
        private PlateboardBean plateboard;

        public PlateboardBean getPlateboard() {
            return plateboard;
        }

        public static class PlateboardBean implements Serializable {

        }
    }
}
