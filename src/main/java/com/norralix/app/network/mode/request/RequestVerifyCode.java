/*
 * Request body for asking for a phone verification code, with integer constants naming the allowed
 * login types and code purposes.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 手机验证码请求对象对象
 */
public class RequestVerifyCode implements Serializable {
    private static final long serialVersionUID = -9058174008586020651L;
    /**
     * The LOGIN_TYPE_ values are meant for loginType; nothing here enforces that, since
     * setLoginType takes any int.
     */
    public static final int LOGIN_TYPE_PHONE = 0;
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WECHAT = 2;
    public static final int LOGIN_TYPE_WEIBO = 3;
    private int loginType;
    /**
     * 手机号
     */
    private String cellphone;

    //1表示验证码是用来登陆的, 0表示支付的验证码，2表示绑定手机
    public static final int VERIFYCODE_TYPE_PAY = 0;
    public static final int VERIFYCODE_TYPE_LOGIN = 1;
    public static final int VERIFYCODE_TYPE_BIND = 2;
    /**
     * 验证码类型 1表示验证码是用来登陆的, 0表示支付的验证码，2表示绑定手机
     */
    private int verifyType;

    /**
     * Returns 0, equal to LOGIN_TYPE_PHONE, until setLoginType is called.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * Returns 0, equal to VERIFYCODE_TYPE_PAY, until setVerifyType is called; the setter accepts
     * any int without checking it against the constants.
     */
    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

}
