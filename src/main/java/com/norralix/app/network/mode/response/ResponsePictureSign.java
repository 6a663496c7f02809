/*
 * Carries one string in data alongside the inherited status fields; it is null when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponsePictureSign extends ResponseStatus implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
