/*
 * Request body holding an internal order number and an IP address string, both null until their
 * setters are called.
 */
package com.norralix.app.network.mode.request;

public class RequestWXOrder {

    private String internalNo;
    private String ip;

    public String getInternalNo() {
        return internalNo;
    }

    public void setInternalNo(String internalNo) {
        this.internalNo = internalNo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
