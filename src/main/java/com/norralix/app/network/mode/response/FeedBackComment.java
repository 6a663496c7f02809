/*
 * Comment held by a FeedBack, with author, content, a creation time string and an int id; all have
 * getters and none has a setter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;

public class FeedBackComment implements Serializable {
    private User user;
    private String content;
    private String createTime;
    private int id;

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }
}
