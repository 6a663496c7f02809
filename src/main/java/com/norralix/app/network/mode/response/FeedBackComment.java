package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class FeedBackComment implements Serializable {
    private String user;
    private String content;
    private long createTime;
    private long id;

    public String getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }
}
