/*
 * Request that combines a code and a name with third-party profile fields: union id, nick name,
 * int gender, picture URL, age as a string and int login type. Every field is written by its own
 * setter and none has a getter. Unset ints stay 0 and unset strings stay null.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestThirdToBindPhone implements Serializable {
    private String code;
    private String name;
    private String unionid;
    private String nickName;
    private int gender;
    private String pictureUrl;
    private String age;
    private int loginType;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
