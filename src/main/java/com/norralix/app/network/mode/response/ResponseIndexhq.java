/*
 * Declares a nested InfoBean describing one quote: stock name and code strings, float data_close
 * and data_percent, int wd_code, favorType and id, and a boolean favor. The outer class adds no
 * fields of its own.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseIndexhq extends ResponseStatus implements Serializable {

    public static class InfoBean implements Serializable {
        private String stock_name;
        private String stock_code;
        private float data_close;
        private float data_percent;
        private int wd_code;
        private int favorType;
        /**
         * The class keeps no link between favor and favorType; each is read exactly as stored.
         */
        private boolean favor;
        private int id;

        public String getStock_name() {
            return stock_name;
        }

        public String getStock_code() {
            return stock_code;
        }

        public float getData_close() {
            return data_close;
        }

        public float getData_percent() {
            return data_percent;
        }

        public int getWd_code() {
            return wd_code;
        }

        public int getFavorType() {
            return favorType;
        }

        public boolean isFavor() {
            return favor;
        }

        public int getId() {
            return id;
        }
    }
}
