/*
 * Report request that can only be written: an int target id, a free-text reason and an int type.
 * Each is set on its own and defaults to 0 or null.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestReport implements Serializable {
    private int targetId;
    private String reason;
    private int type;

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(int type) {
        this.type = type;
    }
}
