package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseOptional extends ResponseStatus implements Serializable {
    private String totalItems;

    public String getTotalItems() {
        return totalItems;
    }
}
