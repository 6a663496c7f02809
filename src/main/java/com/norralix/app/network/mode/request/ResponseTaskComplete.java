/*
 * Extends ResponseStatus with one int data field that can only be read and defaults to 0.
 */
package com.norralix.app.network.mode.request;

import com.norralix.app.network.mode.response.ResponseStatus;
import java.io.Serializable;

public class ResponseTaskComplete extends ResponseStatus implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
