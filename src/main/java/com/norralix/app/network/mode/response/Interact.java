/*
 * Interaction record holding the acting user, the related InteractTweet, a long creation time and
 * content text; each has a getter and none has a setter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;

public class Interact implements Serializable {
    private User user;
    private InteractTweet tweetDTO;
    private long sysCreateDate;
    private String content;

    public User getUser() {
        return user;
    }

    public InteractTweet getTweetDTO() {
        return tweetDTO;
    }

    public long getSysCreateDate() {
        return sysCreateDate;
    }

    public String getContent() {
        return content;
    }
}
