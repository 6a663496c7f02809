/*
 * Holds a red-bag on/off flag and an integer theme, which read false and 0 until set.
 */
package com.norralix.app.network.mode.response;

//活动配置
public class ResponseEventConfig {
    private boolean redBag;//红包是否开启
    private int theme;//皮肤

    public boolean isRedBag() {
        return redBag;
    }

    public void setRedBag(boolean redBag) {
        this.redBag = redBag;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
