package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class Comment implements Serializable {
    private User user;
    private long sysCreateDate;
    private String terminal;
    private int deviceName;
    private String content;
    private String likeNum;
    private boolean liked;
    private int commentId;

    public User getUser() {
        return user;
    }

    public long getSysCreateDate() {
        return sysCreateDate;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getDeviceName() {
        return deviceName;
    }

    public String getContent() {
        return content;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
