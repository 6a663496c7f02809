/*
 * Request holding one int notification id, which can only be written and is 0 until
 * setNotificationId is called.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class RequestNotificationUpdateState implements Serializable {
    private int notificationId;

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
