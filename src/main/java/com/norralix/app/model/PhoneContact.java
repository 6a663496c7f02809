/*
 * Serializable name-and-number pair; the number is a String, so leading zeros, spaces or a plus
 * sign are kept exactly as set.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class PhoneContact implements Serializable {

    private static final long serialVersionUID = 289042446637509047L;

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
