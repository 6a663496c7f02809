// Stand-in for the QQ SDK: the session of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private long expiresAt;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
