/*
 * Two-level record reply: DataBean holds the items list and an int total, and each ItemsBean pairs
 * a date string and title with an int coin amount. Nothing here links total to the list size or to
 * the sum of coin values.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsRecord extends ResponseStatus implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * ResponseCreditsRecord.DataBean.ItemsBean.
         */
        public static class ItemsBean implements Serializable {
            private String date;
            private int coin;
            private String title;

            public String getDate() {
                return date;
            }

            public int getCoin() {
                return coin;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
