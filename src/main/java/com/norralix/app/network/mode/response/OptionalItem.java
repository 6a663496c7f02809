/*
 * Holds a single string id that has a getter and no setter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class OptionalItem implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
