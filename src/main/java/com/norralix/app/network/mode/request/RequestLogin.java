/*
 * Login request with three strings (code, name and mac), each written by its own setter, without
 * getters, and null until set.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestLogin implements Serializable {
    private String code;
    private String name;
    private String mac;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
