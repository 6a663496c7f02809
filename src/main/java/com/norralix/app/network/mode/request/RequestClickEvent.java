package com.norralix.app.network.mode.request;

import java.util.List;

public class RequestClickEvent {
    private List<ClickEvent> items;

    public List<ClickEvent> getItems() {
        return items;
    }

    /**
     * Returns this, so the call can be chained.
     */
    public RequestClickEvent setItems(List<ClickEvent> items) {
        this.items = items;
        return this;
    }
}
