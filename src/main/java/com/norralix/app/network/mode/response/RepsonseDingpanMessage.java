package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class RepsonseDingpanMessage extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public void setData(List<HomeInformation> data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private boolean checked;
        private String date;
        private String title;
        private String content;
        private boolean show;
        private Data data;
        private Integer id;

        public boolean isChecked() {
            return checked;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isShow() {
            return show;
        }

        public Data getData() {
            return data;
        }

        public Integer getId() {
            return id;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public static class Data implements Serializable {

        }
    }
}
