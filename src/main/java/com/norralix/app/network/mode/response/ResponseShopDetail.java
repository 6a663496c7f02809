/*
 * A ResponseStatus subclass that carries one DataBean, holding a pay item id, a pay item
 * description and a description image.
 */
package com.norralix.app.network.mode.response;

public class ResponseShopDetail extends ResponseStatus {
    /**
     * Null until setData is called, so callers must check it before reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an enclosing ResponseShopDetail.
     */
    public static class DataBean {

        /**
         * Primitive int, so an absent id reads as 0.
         */
        private int payItemId;//支付项目id
        private String payItemDesc;//支付项目描述
        /**
         * No initializer, so this stays null when no image is supplied.
         */
        private String descImage;

        public int getPayItemId() {
            return payItemId;
        }

        public void setPayItemId(int payItemId) {
            this.payItemId = payItemId;
        }

        public String getPayItemDesc() {
            return payItemDesc;
        }

        public void setPayItemDesc(String payItemDesc) {
            this.payItemDesc = payItemDesc;
        }

        public String getDescImage() {
            return descImage;
        }

        public void setDescImage(String descImage) {
            this.descImage = descImage;
        }
    }
}
