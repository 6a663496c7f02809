/*
 * Serializable pair of a contact's name and phone number, both Strings stored with no validation,
 * so either may be null or empty and a number keeps its exact text.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private static final long serialVersionUID = -4256080774207691927L;
    private String cellphone; // 联系人号码
    private String linkman; // 联系人姓名

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

}
