/*
 * Carries one ResponseRemindInfo1 in data; it is null when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRemind1 extends ResponseStatus implements Serializable {
    private ResponseRemindInfo1 data;

    public ResponseRemindInfo1 getData() {
        return data;
    }
}
