package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class HomeInformation implements Serializable {
    private String title;
    private String pdate;
    private String _id;
    private int typeItem;
    private String url;
    private List<?> imglink;
    private String image;
    private String date;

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

    public List<?> getImglink() {
        return imglink;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }
}
