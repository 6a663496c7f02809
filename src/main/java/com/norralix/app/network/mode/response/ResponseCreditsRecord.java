package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsRecord extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class ItemsBean implements Serializable {

        }
    }

    public static class Data implements Serializable {
        private List<?> items;
        private String total;

        public List<?> getItems() {
            return items;
        }

        public String getTotal() {
            return total;
        }
    }
}
