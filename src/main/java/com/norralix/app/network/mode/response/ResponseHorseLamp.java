/*
 * Carries a list of HorseLamp entries. Each is a flat record mixing text fields (name, code,
 * nickName, mobile) with numbers: a long date, int amount, userId and wd_code, a float
 * data_percent and a double data_close.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseHorseLamp extends ResponseStatus implements Serializable {
    private List<HorseLamp> data;

    public List<HorseLamp> getData() {
        return data;
    }

    public static class HorseLamp implements Serializable {
        private String name;
        private String code;
        private String nickName;
        /**
         * Held as a long, so it can store values beyond int's limit of 2,147,483,647, such as
         * counts of milliseconds.
         */
        private long date;
        private int amount;
        /**
         * data_percent is a float while data_close is a double, so the two carry different
         * precision.
         */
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

        public String getNickName() {
            return nickName;
        }

        public long getDate() {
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
