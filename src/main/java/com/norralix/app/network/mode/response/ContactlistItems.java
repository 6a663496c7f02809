/*
 * Contact entry with a register flag, user id, nick name, picture URL, linkman, cellphone, a
 * pinyin string and a selected flag. Only pinYin and selected have setters, so a list can attach a
 * pinyin key and track selection on each entry.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ContactlistItems implements Serializable {
    private boolean register;
    private int userId;
    private String nickName;
    /**
     * Defaults to false, so every contact starts unselected.
     */
    private boolean selected;
    private String pictureUrl;
    private String linkman;
    /**
     * Null until setPinYin is called, so code that sorts or groups by it must handle null.
     */
    private String pinYin;
    private String cellphone;

    public boolean isRegister() {
        return register;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
