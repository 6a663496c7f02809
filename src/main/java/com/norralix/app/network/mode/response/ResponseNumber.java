/*
 * Carries a single int in data, which reads 0 when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseNumber extends ResponseStatus implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
