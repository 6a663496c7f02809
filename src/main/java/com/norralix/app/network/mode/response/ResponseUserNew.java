/*
 * Wraps one User in the field item, though its accessors are named getData and setData.
 */
package com.norralix.app.network.mode.response;

public class ResponseUserNew {

    private User item;


    public User getData() {
        return item;
    }

    public void setData(User item) {
        this.item = item;
    }

}
