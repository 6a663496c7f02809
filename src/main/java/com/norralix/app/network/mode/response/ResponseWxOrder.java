/*
 * Status reply holding one WxOrder, which has seven string fields, all read-only, with no checks
 * on their content.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseWxOrder extends ResponseStatus implements Serializable {
    private WxOrder item;

    public WxOrder getItem() {
        return item;
    }

    public static class WxOrder implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * packageValue stands in for the name package, which is a reserved word in Java and cannot
         * be a field name.
         */
        private String packageValue;
        private String noncestr;
        /**
         * This timestamp is a String, unlike the long in ResponseStatus; the two are separate
         * fields.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
