package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestCollect implements Serializable {
    private int topicId;
    private String topicUserId;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicUserId(String topicUserId) {
        this.topicUserId = topicUserId;
    }
}
