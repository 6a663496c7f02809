package com.norralix.app.network.mode.request;

import java.util.ArrayList;
import java.util.List;

public class RequestClickEvent {
    private List<ClickEvent> items;

    public List<ClickEvent> getItems() {
        return items;
    }

    /**
     * Keeps a copy, so the caller may clear its list after handing it over. Returns this, so the
     * call can be chained.
     */
    public RequestClickEvent setItems(List<ClickEvent> items) {
        this.items = new ArrayList<>(items);
        return this;
    }
}
