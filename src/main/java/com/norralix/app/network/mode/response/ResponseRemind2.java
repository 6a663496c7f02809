/*
 * Carries one ResponseRemindInfo in data, a different type from the one in ResponseRemind1; it is
 * null when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRemind2 extends ResponseStatus implements Serializable {
    private ResponseRemindInfo data;

    public ResponseRemindInfo getData() {
        return data;
    }
}
