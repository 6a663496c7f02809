/*
 * Status reply holding a list of MessageDetailBean entries, each a message with date, title and
 * content, plus two flags, checked and show, that callers flip through setters. Only data, checked
 * and show are writable here; the text fields are read-only. MessageDetailBean extends
 * BaseDelMessage as well as carrying its own fields.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ResponseViewMessage extends ResponseStatus implements Serializable {
    private List<ResponseViewMessage.MessageDetailBean> data;

    public List<ResponseViewMessage.MessageDetailBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the old list is neither copied nor cleared.
     */
    public void setData(List<ResponseViewMessage.MessageDetailBean> data) {
        this.data = data;
    }

    public static class MessageDetailBean extends BaseDelMessage implements Serializable {
        /**
         * checked and show default to false and change only through their setters.
         */
        private boolean checked;
        private String date;
        private String title;
        private String content;
        private boolean show;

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
}
