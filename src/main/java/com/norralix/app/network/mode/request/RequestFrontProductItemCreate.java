/*
 * Request describing a product item to create, with fields that can only be written: terminal and
 * product type as strings, a client IP, and an int product id and pay type. Unset ints stay 0 and
 * unset strings stay null.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestFrontProductItemCreate implements Serializable {
    private String terminal;
    private String productType;
    private String ip;
    private int productId;
    private int payType;

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
