package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class OptionalItem implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
