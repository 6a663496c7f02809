/*
 * Post record with an author, text, counts, flags and an optional reposted TopicReTweet. Most
 * fields have setters, so a Topic can be built or updated locally, for example by flipping liked,
 * favorited or click or by adjusting likeNum. It holds two User references, user and users, each
 * with its own getter and setter; nothing here keeps them in step. reportNum, commentNum, viewNum
 * and isSuccess have no setters.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {
    /**
     * likeNum and liked change independently of each other.
     */
    private int likeNum;
    private boolean liked;
    private int type;
    /**
     * Null when the post is not a repost or the field is never set.
     */
    private TopicReTweet reTweetDTO;
    private User user;
    private String text;
    private String data;
    private boolean click;
    private long createTime;
    private int terminal;
    private String deviceName;
    /**
     * isSuccess is an int, not a boolean, so getIsSuccess returns the raw number.
     */
    private int isSuccess;
    private int reportNum;
    private int commentNum;
    private int viewNum;
    private boolean favorited;
    private User users;
    private int id;

    public int getLikeNum() {
        return likeNum;
    }

    public int getType() {
        return type;
    }

    public TopicReTweet getReTweetDTO() {
        return reTweetDTO;
    }

    public User getUser() {
        return user;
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

    public long getCreateTime() {
        return createTime;
    }

    public int getTerminal() {
        return terminal;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getReportNum() {
        return reportNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public User getUsers() {
        return users;
    }

    public int getId() {
        return id;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Only stores the flag, so the caller must also update likeNum if the shown count should
     * match.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setUsers(User users) {
        this.users = users;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReTweetDTO(TopicReTweet reTweetDTO) {
        this.reTweetDTO = reTweetDTO;
    }
}
