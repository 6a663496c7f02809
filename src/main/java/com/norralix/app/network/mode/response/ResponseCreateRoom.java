/*
 * Carries one boolean result in data, read through isData and false when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseCreateRoom extends ResponseStatus implements Serializable {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
