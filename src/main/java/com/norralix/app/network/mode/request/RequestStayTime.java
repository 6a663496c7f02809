package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.List;

public class RequestStayTime implements Serializable {
    private List<StayTime> items;

    public List<StayTime> getItems() {
        return items;
    }

    public void setItems(List<StayTime> items) {
        this.items = items;
    }
}
