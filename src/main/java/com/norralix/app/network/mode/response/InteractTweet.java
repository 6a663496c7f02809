package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class InteractTweet implements Serializable {
    private List<HomeInformation> data;
    private String user;
    private String text;
    private long id;
    private int type;
    private TopicReTweet reTweetDTO;
    private long createTime;
    private boolean liked;
    private boolean favorited;

    public List<HomeInformation> getData() {
        return data;
    }

    public String getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public long getId() {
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
