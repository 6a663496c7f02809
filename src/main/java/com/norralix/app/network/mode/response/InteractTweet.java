/*
 * Tweet snapshot with data and text strings, an author, an int id and type, a TopicReTweet, a long
 * creation time, and liked and favorited flags. It has no setters, so the flags keep whatever
 * values they were filled with.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class InteractTweet implements Serializable {
    private String data;
    private User user;
    private String text;
    private int id;
    private int type;
    private TopicReTweet reTweetDTO;
    private long createTime;
    private boolean liked;
    private boolean favorited;

    public String getData() {
        return data;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public TopicReTweet getReTweetDTO() {
        return reTweetDTO;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isFavorited() {
        return favorited;
    }
}
