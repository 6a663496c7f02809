/*
 * Serializable view of one order: a long id, the invoice amount, title and content, the receiver's
 * name, contact, address and postcode, express company, express_sn and express_info strings with a
 * float fee, and status and time strings. Each accessor maps a camelCase name to one snake_case
 * field with no conversion, so times stay as the strings that were set and unset numbers read 0.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    /**
     * SerialPlaceholder declares the same value; serialization checks it per class, so the two do
     * not affect each other.
     */
    private static final long serialVersionUID = 342715410921327449L;
    /**
     * A long, so ids above the int limit of 2147483647 fit without overflow.
     */
    private long id;
    /**
     * Float, like express_fee: about seven significant digits, so 1234567.89 is stored as
     * 1234567.875 and prints as 1234567.9.
     */
    private float invoice_amount;
    private String invoice_title;
    private String invoice_content;
    private String receiver_name;
    private String receiver_contact;
    private String receiver_address;
    private String receiver_postcode;
    private String express_company;
    private String express_sn;
    private String express_info;
    /**
     * Kept apart from invoice_amount; nothing here adds the fee to the amount.
     */
    private float express_fee;
    private String status_info;
    /**
     * submit_time and update_time are unparsed strings, so nothing checks their format or that one
     * comes after the other.
     */
    private String submit_time;
    private String update_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubmitTime() {
        return submit_time;
    }

    public void setSubmitTime(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getStatusInfo() {
        return status_info;
    }

    public void setStatusInfo(String status_info) {
        this.status_info = status_info;
    }

    public String getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public float getInvoiceAmount() {
        return invoice_amount;
    }

    public void setInvoiceAmount(float invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public String getInvoiceTitle() {
        return invoice_title;
    }

    public void setInvoiceTitle(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoiceContent() {
        return invoice_content;
    }

    public void setInvoiceContent(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getReceiverName() {
        return receiver_name;
    }

    public void setReceiverName(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiverContact() {
        return receiver_contact;
    }

    public void setReceiverContact(String receiver_contact) {
        this.receiver_contact = receiver_contact;
    }

    public String getReceiverAddress() {
        return receiver_address;
    }

    public void setReceiverAddress(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiverPostcode() {
        return receiver_postcode;
    }

    public void setReceiverPostcode(String receiver_postcode) {
        this.receiver_postcode = receiver_postcode;
    }

    public String getExpressCompany() {
        return express_company;
    }

    public void setExpressCompany(String express_company) {
        this.express_company = express_company;
    }

    public String getExpressSn() {
        return express_sn;
    }

    public void setExpressSn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getExpressInfo() {
        return express_info;
    }

    public void setExpressInfo(String express_info) {
        this.express_info = express_info;
    }

    public float getExpressFee() {
        return express_fee;
    }

    public void setExpressFee(float express_fee) {
        this.express_fee = express_fee;
    }

}
