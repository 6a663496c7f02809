package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class ClickEvent implements Serializable {
    private String clickEvent;

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }
}
