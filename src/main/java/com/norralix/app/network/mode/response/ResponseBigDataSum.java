/*
 * Carries one string value in item, alongside the inherited status fields.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBigDataSum extends ResponseStatus implements Serializable {
    private String item;

    public String getItem() {
        return item;
    }
}
