/*
 * Models a response that carries one product record under data, as plain fields with getters and
 * setters. The nested ItemData holds the product's id, type id, title, selling point, stock,
 * expiry, score, image, description and links. It also holds a pair of prices for each billing
 * period, a plain field and a matching ...Now field. getProductUsageUrl is the only accessor that
 * computes anything: it returns a fixed fallback address in place of a null value. ItemData is a
 * non-static inner class, so constructing one directly in Java needs an enclosing
 * ResponseFrontProductDesc instance.
 */
package com.norralix.app.network.mode.response;

/**
 * 转盘商品描据实体类
 */
public class ResponseFrontProductDesc {

    /**
     * Null until setData is called or the field is filled, so callers of getData must expect null.
     */
    private ItemData data;

    public ItemData getData() {
        return data;
    }

    public void setData(ItemData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to the
     * ResponseFrontProductDesc that created it.
     */
    public class ItemData {

        private int id;
        private int privilegeTypeId;
        /**
         * Kept as raw text; nothing here parses it into a date or time.
         */
        private String sysCreateTime;
        private String title;
        private String sellPoint;
        /**
         * Prices are primitive floats, so an absent value reads as 0.0 and cannot be told apart
         * from a real zero price.
         */
        private float monthPrice;
        private float quarterPrice;
        private float yearPrice;
        /**
         * Both are primitive ints, so they read 0 when never set.
         */
        private int storage;
        private int expireDay;
        /**
         * Each ...Now price sits beside its plain counterpart, and the two are stored
         * independently; neither is derived from the other.
         */
        private float monthPriceNow;
        private float quarterPriceNow;
        private float yearPriceNow;
        /**
         * Starts as the empty string, not null, so getProductUsageUrl returns "" rather than the
         * fallback address unless null is stored later, for example through
         * setProductUsageUrl(null).
         */
        private String productUsageUrl = "";
        private String productDiscountUrl;
        private String productImage;
        private float halfYearPrice;
        private float halfYearPriceNow;
        /**
         * Primitive int, so an absent score reads as 0.
         */
        private int score;
        private String productDesc;
        /**
         * Held as a String rather than a boolean, so callers must compare its text, and it is null
         * when unset.
         */
        private String isNew;

        public float getHalfYearPrice() {
            return halfYearPrice;
        }


        public float getHalfYearPriceNow() {
            return halfYearPriceNow;
        }

        public void setHalfYearPriceNow(float halfYearPriceNow) {
            this.halfYearPriceNow = halfYearPriceNow;
        }

        public String getProductUsageUrl() {
            // Only null triggers the fallback; an empty or blank string is passed through
            // unchanged.
            return productUsageUrl == null ? "http://api3.example/AppH5/turnplateShare.html" : productUsageUrl;
        }

        public void setProductUsageUrl(String productUsageUrl) {
            this.productUsageUrl = productUsageUrl;
        }

        public String getProductDiscountUrl() {
            return productDiscountUrl;
        }

        public void setProductDiscountUrl(String productDiscountUrl) {
            this.productDiscountUrl = productDiscountUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPrivilegeTypeId() {
            return privilegeTypeId;
        }

        public void setPrivilegeTypeId(int privilegeTypeId) {
            this.privilegeTypeId = privilegeTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSellPoint() {
            return sellPoint;
        }

        public void setSellPoint(String sellPoint) {
            this.sellPoint = sellPoint;
        }

        public float getMonthPrice() {
            return monthPrice;
        }

        public void setMonthPrice(float monthPrice) {
            this.monthPrice = monthPrice;
        }

        public float getQuarterPrice() {
            return quarterPrice;
        }

        public void setQuarterPrice(float quarterPrice) {
            this.quarterPrice = quarterPrice;
        }

        public float getYearPrice() {
            return yearPrice;
        }

        public void setYearPrice(float yearPrice) {
            this.yearPrice = yearPrice;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public int getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(int expireDay) {
            this.expireDay = expireDay;
        }

        public float getMonthPriceNow() {
            return monthPriceNow;
        }

        public void setMonthPriceNow(float monthPriceNow) {
            this.monthPriceNow = monthPriceNow;
        }

        public float getQuarterPriceNow() {
            return quarterPriceNow;
        }

        public void setQuarterPriceNow(float quarterPriceNow) {
            this.quarterPriceNow = quarterPriceNow;
        }

        public float getYearPriceNow() {
            return yearPriceNow;
        }

        public void setYearPriceNow(float yearPriceNow) {
            this.yearPriceNow = yearPriceNow;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getSysCreateTime() {
            return sysCreateTime;
        }

        public void setSysCreateTime(String sysCreateTime) {
            this.sysCreateTime = sysCreateTime;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }
    }
}
