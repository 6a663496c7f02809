/*
 * Mutable set of three strings (name, p and v) with getters and setters. Because p and v are held
 * as text, any numeric use needs parsing by the caller.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class NineGearItem implements Serializable {
    private String name;
    private String p;
    private String v;

    public String getName() {
        return name;
    }

    public String getP() {
        return p;
    }

    public String getV() {
        return v;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setV(String v) {
        this.v = v;
    }
}
