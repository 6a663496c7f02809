/*
 * All three fields are fixed in the constructor. The phone is a long because a number such as
 * 13800138000 is larger than the int limit of 2147483647.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestUserAddress implements Serializable {
    private String name;
    private long cellPhone;
    private String address;

    public RequestUserAddress(String name, long cellPhone, String address) {
        this.name = name;
        this.cellPhone = cellPhone;
        this.address = address;
    }
}
