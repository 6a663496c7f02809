package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private boolean firstLogin;
    private boolean cellPhoneMark;
    private long id;

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isCellPhoneMark() {
        return cellPhoneMark;
    }

    public long getId() {
        return id;
    }
}
