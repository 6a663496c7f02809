/*
 * Shop list reply nested three levels: the response holds DataBean, DataBean holds a content list,
 * and each ContentBean gives an image, a title, an int price and an int id.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsShopList extends ResponseStatus implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every nested class implements Serializable, because Java serialization of the response
     * follows data, then content, then each ContentBean, and would throw NotSerializableException
     * at the first one that is not serializable.
     */
    public static class DataBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String image;
            private String title;
            private int price;
            private int id;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public int getPrice() {
                return price;
            }

            public int getId() {
                return id;
            }
        }
    }
}
