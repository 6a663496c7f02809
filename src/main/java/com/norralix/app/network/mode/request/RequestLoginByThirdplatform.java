/*
 * Request that bundles a third-party login profile. Union id, nick name, gender, picture URL, age
 * and login type can be both read and written. Name, sex, type, url, opened, province, city,
 * language, country and mac can only be written. Each field is stored on its own, and no setter
 * touches any other field.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestLoginByThirdplatform implements Serializable {
    private String unionid;
    private String nickName;
    private int gender;
    private String pictureUrl;
    /**
     * Age is kept as a String, unlike the int gender, so this class does no numeric parsing of it.
     */
    private String age;
    private int loginType;
    private String name;
    /**
     * A short that is independent of the int gender field; setGender(1) leaves sex at 0, so
     * callers that need both must set each one.
     */
    private short sex;
    private int type;
    private String url;
    private String opened;
    private String province;
    private String city;
    private String language;
    private String country;
    private String mac;

    public String getUnionid() {
        return unionid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getAge() {
        return age;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setOpened(String opened) {
        this.opened = opened;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
