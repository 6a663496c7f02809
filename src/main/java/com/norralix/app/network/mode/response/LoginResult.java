/*
 * All four fields can only be read. The booleans default to false and the id to 0, and getToken
 * returns the stored string unchanged.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 登录结果：用户 id、令牌（原样放在 Authorization 头里）、是否首次登录、是否已绑定手机
 */
public class LoginResult implements Serializable {
    private int id;
    private String token;
    private boolean firstLogin;
    private boolean cellPhoneMark;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isCellPhoneMark() {
        return cellPhoneMark;
    }
}
