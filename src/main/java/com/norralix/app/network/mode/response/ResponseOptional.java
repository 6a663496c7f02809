/*
 * Adds one int, totalItems, to the inherited status fields; it is 0 when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseOptional extends ResponseStatus implements Serializable {
    private int totalItems;

    public int getTotalItems() {
        return totalItems;
    }
}
