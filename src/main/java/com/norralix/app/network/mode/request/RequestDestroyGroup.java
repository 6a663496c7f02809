/*
 * Request that carries a single group id string, written by its setter and with no getter.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestDestroyGroup implements Serializable {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
