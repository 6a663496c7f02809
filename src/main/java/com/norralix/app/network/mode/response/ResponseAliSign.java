/*
 * Status response whose payload is a single string that can be read through getData and has no
 * setter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseAliSign extends ResponseStatus implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
