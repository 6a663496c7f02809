/*
 * Lets a message view show its send state: normal, sending or error.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

public interface MessageView {
    void setSendStatus(SendStatus sendStatus);

    enum SendStatus {
        NORMAL,
        SENDING,
        ERROR

    }
}
