package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestStayTime implements Serializable {
    private List<StayTime> items;

    public List<StayTime> getItems() {
        return items;
    }

    /**
     * Keeps a copy, so the caller may clear its list after handing it over. Returns this.
     */
    public RequestStayTime setItems(List<StayTime> items) {
        this.items = new ArrayList<>(items);
        return this;
    }
}
