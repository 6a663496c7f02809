/*
 * Pay message reply: a list of MessageBean entries, each extending BaseDelMessage. Each entry
 * holds its text in a nested MessageBeanPay with date, title and content strings. Every
 * MessageBean also carries checked and show flags with setters, while MessageBeanPay has getters
 * only.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ResponsePayMessage extends ResponseStatus implements Serializable {
    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }

    public static class MessageBean extends BaseDelMessage implements Serializable {
        private boolean checked;
        /**
         * Reading the text takes getMessage().getContent(); message is null when unset, so check
         * it first.
         */
        private ResponsePayMessage.MessageBeanPay message;
        private boolean show;

        public ResponsePayMessage.MessageBeanPay getMessage() {
            return message;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Declared directly inside the response rather than inside MessageBean, so it is named
     * ResponsePayMessage.MessageBeanPay.
     */
    public static class MessageBeanPay implements Serializable {
        private String date;
        private String title;
        private String content;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
