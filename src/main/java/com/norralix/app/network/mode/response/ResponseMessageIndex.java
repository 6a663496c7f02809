package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseMessageIndex extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public void setData(List<HomeInformation> data) {
        this.data = data;
    }

    public static class IndexBean implements Serializable {
        private boolean checked;
        private String date;
        private String title;
        private List<?> pictureUrl;
        private String content;
        private boolean show;
        private List<?> activityUrl;
        private int code;
        private String tradeId;
        private int id;
        private String record;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public List<?> getPictureUrl() {
            return pictureUrl;
        }

        public String getContent() {
            return content;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isChecked() {
            return checked;
        }

        public List<?> getActivityUrl() {
            return activityUrl;
        }

        public int getCode() {
            return code;
        }

        public String getTradeId() {
            return tradeId;
        }

        public int getId() {
            return id;
        }

        public String getRecord() {
            return record;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
