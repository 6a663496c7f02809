/*
 * Feed item with title, pdate and date strings, an _id, a url, a list of image links, a single
 * image and a payment message object. Only typeItem has a setter, so code can assign the item kind
 * after the item is built. Every other field can only be read, and typeItem is 0 until set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class HomeInformation implements Serializable {
    private String title;
    private String pdate;
    private String _id;
    private int typeItem;
    private String url;
    /**
     * getImglink returns this list itself, so a caller that changes it changes this item; it is
     * null if never filled.
     */
    private List<String> imglink;
    private String image;
    private String date;
    private ResponsePayMessage.MessageBeanPay message;

    public String getTitle() {
        return title;
    }

    public String getPdate() {
        return pdate;
    }

    public String get_id() {
        return _id;
    }

    public int getTypeItem() {
        return typeItem;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImglink() {
        return imglink;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public ResponsePayMessage.MessageBeanPay getMessage() {
        return message;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }
}
