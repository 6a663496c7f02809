/*
 * Models one recharge package as plain fields: links, image, name, description, expiry text,
 * price, id, score, and sale, purchase, expiry and user flags. Initializers give detailurl "",
 * ispay 0, and isDue and isolduser false. Fields with no initializer start as null, 0 or 0.0.
 * Several accessors do not follow the getX form: ispay() and isolduser() are named after the field
 * itself, and isDue pairs with setDue.
 */
package com.norralix.app.network.mode.response;

/**
 * 选择充值套餐回应
 */
public class ResponseRechargePurchase {

    /**
     * Defaults to the empty string rather than null, so callers reading it without a prior set get
     * "".
     */
    private String detailurl = "";// 套餐数据
    private String picurl;// 图片
    private String name;// 名臣
    private String miaoshu;// 描述
    private String duetime;// 有效期
    private float jiage;// 价格
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int rechargeid;// 套餐id
    private int score;// 积分数量
    private String productInvalidUrl;//转盘使用说明页面
    private String productDiscountUrl;// 优惠购买外链地址
    /**
     * Boxed Integer starting at 0; storing null through setIspay makes ispay() return null, and
     * unboxing that in a caller throws NullPointerException.
     */
    private Integer ispay = 0; // 是否购买，默认为0，表示未购买，1表示已购买
    /**
     * Primitive int, so an unset state reads 0, the same value as an explicitly set 0.
     */
    private int state;// 在售状态 0 在售 1下架
    private boolean isDue = false;// 过期状态: false未过期 true过期
    private boolean isolduser = false;// 新老用户标识:false新用户 true老用户

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getProductInvalidUrl() {
        return productInvalidUrl;
    }

    public void setProductInvalidUrl(String productInvalidUrl) {
        this.productInvalidUrl = productInvalidUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the primitive flag, which is false unless setDue(true) was called or the field was
     * filled.
     */
    public boolean isDue() {
        return isDue;
    }

    public void setDue(boolean due) {
        isDue = due;
    }

    public boolean isolduser() {
        return isolduser;
    }

    public void setIsolduser(boolean isolduser) {
        this.isolduser = isolduser;
    }

    /**
     * Returns the boxed value as is, so callers must handle null if setIspay(null) was ever
     * called.
     */
    public Integer ispay() {
        return ispay;
    }

    public void setIspay(Integer ispay) {
        this.ispay = ispay;
    }

    public String getDuetime() {
        return duetime;
    }

    public void setDuetime(String duetime) {
        this.duetime = duetime;
    }

    public String getProductDiscountUrl() {
        return productDiscountUrl;
    }

    public void setProductDiscountUrl(String productDiscountUrl) {
        this.productDiscountUrl = productDiscountUrl;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public float getJiage() {
        return jiage;
    }

    public void setJiage(float jiage) {
        this.jiage = jiage;
    }

    public int getRechargeid() {
        return rechargeid;
    }

    public void setRechargeid(int rechargeid) {
        this.rechargeid = rechargeid;
    }

}
