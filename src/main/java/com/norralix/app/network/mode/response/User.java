/*
 * Profile of one account, holding contact details, picture, nick name, id, introduction, relation,
 * following and follower, gender, age, stockAge, a rating level and imSig. Most fields have
 * setters, so a User can be assembled locally. privilege, following and follower have no setters.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class User implements Serializable {
    private String cellphone;
    /**
     * sysCreateDate has a setter but no getter, so it can be written but not read back through
     * this class.
     */
    private String sysCreateDate;
    private String pictureUrl;
    private int privilege;
    private String nickName;
    private int userId;
    private String introduce;
    /**
     * relation is a plain int, and setRelation stores any value without checking a range.
     */
    private int relation;
    /**
     * following and follower are strings, not ints, so counts need parsing before arithmetic.
     */
    private String following;
    private String follower;
    /**
     * gender, age, stockAge and selfRatingLevel are plain ints with no range checks.
     */
    private int gender;
    private int age;
    private int stockAge;
    private int selfRatingLevel;
    private String imSig;

    public String getCellphone() {
        return cellphone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPrivilege() {
        return privilege;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getRelation() {
        return relation;
    }

    public String getFollowing() {
        return following;
    }

    public String getFollower() {
        return follower;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getStockAge() {
        return stockAge;
    }

    public int getSelfRatingLevel() {
        return selfRatingLevel;
    }

    public String getImSig() {
        return imSig;
    }

    public void setSysCreateDate(String sysCreateDate) {
        this.sysCreateDate = sysCreateDate;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setStockAge(int stockAge) {
        this.stockAge = stockAge;
    }

    public void setSelfRatingLevel(int selfRatingLevel) {
        this.selfRatingLevel = selfRatingLevel;
    }

    public void setImSig(String imSig) {
        this.imSig = imSig;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
