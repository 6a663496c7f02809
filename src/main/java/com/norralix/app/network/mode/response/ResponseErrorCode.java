/*
 * Adds a string errorCode to the inherited status fields; it is null when not set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseErrorCode extends ResponseStatus implements Serializable {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
