/*
 * Getter-only record of one invoice request: the amount and express fee are floats, and every
 * other field is a string. There are no setters or defaults, so unset strings are null and unset
 * floats are 0. Because the class is Serializable, it can be put into a Bundle or an Intent extra.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 一条开票记录。
 */
public class InvoiceInfo implements Serializable {
    /**
     * A fixed version id keeps earlier serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String time; // 开票申请时间
    private String statusInfo; // 处理状态
    /**
     * Both money fields are plain floats and read 0 when absent.
     */
    private float amount; // 金额
    private String title; // 发票抬头
    private String content; // 发票内容
    private String expressCompany; // 快递公司
    private String expressSn; // 快递单号
    private float expressFee; // 快递费
    private String name; // 收件人
    private String phone; // 收件人电话
    private String address; // 收件地址

    public String getTime() {
        return time;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public float getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressSn() {
        return expressSn;
    }

    public float getExpressFee() {
        return expressFee;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
