/*
 * Status response whose data is a list of DataBeanX messages. Each message inherits an int id from
 * BaseDelMessage and adds a date, title, content, a nested Data with a stock code and name, and
 * checked and show flags. The whole list can be replaced through setData. Within a message only
 * checked and show can change, so that state is kept on each message object.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class RepsonseDingpanMessage extends ResponseStatus implements Serializable {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * getId comes from BaseDelMessage, and equals is not overridden, so two messages with the same
     * id are still different objects to collections.
     */
    public static class DataBeanX extends BaseDelMessage implements Serializable {
        private boolean checked;
        private String date;
        private String title;
        private String content;
        private boolean show;
        private Data data;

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

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * Stock code and name that can only be read. getData on a message returns null when no
         * stock was set.
         */
        public static class Data implements Serializable {
            private String stockCode;
            private String stockName;

            public String getStockCode() {
                return stockCode;
            }

            public String getStockName() {
                return stockName;
            }
        }
    }
}
