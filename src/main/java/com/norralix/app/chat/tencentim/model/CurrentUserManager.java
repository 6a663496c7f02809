/*
 * Eager singleton that keeps the logged-in IM user's identifier, signature and nickname in memory.
 * All three are null until their setters run, and access is not synchronized across threads.
 */
package com.norralix.app.chat.tencentim.model;

/**
 * 当前登录 IM 的用户
 */
public class CurrentUserManager {

    private static final CurrentUserManager instance = new CurrentUserManager();

    private String identifier;
    /**
     * Login signature that goes with the identifier.
     */
    private String userSig;
    private String nickName;

    private CurrentUserManager() {
    }

    public static CurrentUserManager getInstance() {
        return instance;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
