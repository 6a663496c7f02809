/*
 * Feedback entry with a user, text, a creation time string, a data string, a click flag, a
 * terminal, one FeedBackComment, a comment count and a long id. User, text, createTime, data and
 * click have both getters and setters. Comment, commentNum and id have getters only, and terminal
 * has a setter but no getter.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class FeedBack implements Serializable {
    private int terminal;
    private boolean click;
    private User user;
    private String text;
    private String createTime;
    private String data;
    private FeedBackComment comment;
    /**
     * Held apart from comment, so its value does not depend on whether comment is null.
     */
    private int commentNum;
    private long id;

    public User getUser() {
        return user;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getText() {
        return text;
    }

    public String getData() {
        return data;
    }

    public boolean isClick() {
        return click;
    }

    public FeedBackComment getComment() {
        return comment;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getId() {
        return id;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }
}
