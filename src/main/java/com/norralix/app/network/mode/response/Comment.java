/*
 * Comment record with its author, a long creation time, terminal, device name, text, a like count,
 * a liked flag and a comment id. Only liked and likeNum have setters, so a like toggle can update
 * both in place.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;

public class Comment implements Serializable {
    private User user;
    private long sysCreateDate;
    private int terminal;
    private String deviceName;
    private String content;
    /**
     * Nothing here ties the count to the flag: unliking an item with 5 likes takes setLiked(false)
     * and then setLikeNum(4), with the caller doing the arithmetic.
     */
    private int likeNum;
    private boolean liked;
    private int commentId;
    private int id;

    public User getUser() {
        return user;
    }

    public long getSysCreateDate() {
        return sysCreateDate;
    }

    public int getTerminal() {
        return terminal;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getContent() {
        return content;
    }

    public int getLikeNum() {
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

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
