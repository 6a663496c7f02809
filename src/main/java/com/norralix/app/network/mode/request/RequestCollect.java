/*
 * Serializable request with an int topic id and an int topic user id. Both stay 0 until their
 * setters are called, and neither has a getter.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestCollect implements Serializable {
    private int topicId;
    private int topicUserId;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicUserId(int topicUserId) {
        this.topicUserId = topicUserId;
    }
}
