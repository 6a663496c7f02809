package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseStockcashflow extends ResponseStatus implements Serializable {
    private ResponseStockcashflow.ResponseStockcashflowItem item;

    public ResponseStockcashflow.ResponseStockcashflowItem getItem() {
        return item;
    }

    public static class ResponseStockcashflowItem implements Serializable {
        private int shin;
        private int zlin;
        private int shout;
        private int zlout;
        private String item;
        private String update_time;

        public int getShin() {
            return shin;
        }

        public int getZlin() {
            return zlin;
        }

        public int getShout() {
            return shout;
        }

        public int getZlout() {
            return zlout;
        }

        public String getItem() {
            return item;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }

    public static class Fiveday implements Serializable {
        private String value;
        private String date;

        public String getValue() {
            return value;
        }

        public String getDate() {
            return date;
        }
    }
}
