/*
 * Serializable set of invoice request fields: a float amount, title and content strings, and
 * receiver, contact, address and postcode strings, each set and read on its own with no
 * validation.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class InvoiceRequest2 implements Serializable {

    private static final long serialVersionUID = -4570936772975009058L;
    /**
     * A 32-bit float keeps about seven significant digits: setting 12345678.9 stores 12345679.0,
     * and 1234567.89 is held as 1234567.875.
     */
    private float amount;
    private String title;
    private String content;
    private String receiver;
    private String contact;
    private String address;
    /**
     * postcode is a String, so leading zeros, as in 012345, survive unchanged.
     */
    private String postcode;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

}
