/*
 * Status reply whose data field holds one User, or null when none was set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseUser extends ResponseStatus implements Serializable {
    private User data;

    public User getData() {
        return data;
    }
}
