/*
 * Message index reply: a list of IndexBean entries. Each extends BaseDelMessage and carries date,
 * title, picture URL, content, activityUrl, code, tradeId and record fields. The checked and show
 * flags have setters, so list state can be changed on received items, and setData on the response
 * replaces the whole list.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ResponseMessageIndex extends ResponseStatus implements Serializable {
    private List<IndexBean> data;

    public List<IndexBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; a null argument makes getData return null.
     */
    public void setData(List<IndexBean> data) {
        this.data = data;
    }

    public static class IndexBean extends BaseDelMessage implements Serializable {
        /**
         * checked and show start false and are the only IndexBean fields with setters, so every
         * other field stays as received.
         */
        private boolean checked;
        private String date;
        private String title;
        private String pictureUrl;
        private String content;
        private boolean show;
        private String activityUrl;
        private int code;
        private String tradeId;
        private String record;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getPictureUrl() {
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

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getCode() {
            return code;
        }

        public String getTradeId() {
            return tradeId;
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
