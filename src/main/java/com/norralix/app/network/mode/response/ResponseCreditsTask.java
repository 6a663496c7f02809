package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsTask extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class TaskBean implements Serializable {
        private String name;
        private boolean completed;
        private String coin;
        private String depiction;
        private long id;
        private boolean daily;

        public String getName() {
            return name;
        }

        public boolean isCompleted() {
            return completed;
        }

        public String getCoin() {
            return coin;
        }

        public String getDepiction() {
            return depiction;
        }

        public long getId() {
            return id;
        }

        public boolean isDaily() {
            return daily;
        }
    }

    public static class DataBean implements Serializable {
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
