package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseHorseLamp extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class HorseLamp implements Serializable {
        private String name;
        private String code;
        private int nickName;
        private String date;
        private int amount;
        private float data_percent;
        private double data_close;
        private int wd_code;
        private int userId;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getNickName() {
            return nickName;
        }

        public String getDate() {
            return date;
        }

        public int getAmount() {
            return amount;
        }

        public float getData_percent() {
            return data_percent;
        }

        public double getData_close() {
            return data_close;
        }

        public int getWd_code() {
            return wd_code;
        }

        public int getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
