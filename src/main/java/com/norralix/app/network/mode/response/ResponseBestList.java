/*
 * Wraps a list of BestList entries, each exposing four string fields: update time, type, a percent
 * value and a stock name.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBestList extends ResponseStatus implements Serializable {
    private List<ResponseBestList.BestList> data;

    public List<ResponseBestList.BestList> getData() {
        return data;
    }

    public static class BestList implements Serializable {
        private String update_time;
        private String type;
        /**
         * data_percent is kept as text, so a caller must parse it before comparing or summing it
         * numerically.
         */
        private String data_percent;
        private String stock_name;

        public String getUpdate_time() {
            return update_time;
        }

        public String getType() {
            return type;
        }

        public String getData_percent() {
            return data_percent;
        }

        public String getStock_name() {
            return stock_name;
        }
    }
}
