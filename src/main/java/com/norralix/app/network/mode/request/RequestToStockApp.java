/*
 * Request holding an int link type and an id. Here the id is a String, not a number, so it is
 * stored as text.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestToStockApp implements Serializable {
    private int linkType;
    private String id;

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
