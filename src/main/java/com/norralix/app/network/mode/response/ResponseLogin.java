/*
 * A Serializable wrapper that holds one LoginResult under item.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseLogin implements Serializable {

    /**
     * Objects serialized under one value of this fixed id fail to deserialize after the id
     * changes.
     */
    private static final long serialVersionUID = -741670651330245355L;
    private LoginResult item;

    public LoginResult getItem() {
        return item;
    }

    public void setItem(LoginResult item) {
        this.item = item;
    }

}
