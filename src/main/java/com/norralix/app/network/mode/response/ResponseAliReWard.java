/*
 * Extends ResponseStatus with a data object holding an order number and an Alipay parameter
 * string.
 */
package com.norralix.app.network.mode.response;

public class ResponseAliReWard extends ResponseStatus {
    private AliReWard data;

    public AliReWard getData() {
        return data;
    }

    public void setData(AliReWard data) {
        this.data = data;
    }

    /**
     * Non-static inner class: every AliReWard belongs to an enclosing ResponseAliReWard instance.
     */
    public class AliReWard {
        private String internalNo;//orderno,//订单号
        private String alipay;//alipay//支付宝返回参数,可以直接使用


        public String getInternalNo() {
            return internalNo;
        }

        public void setInternalNo(String internalNo) {
            this.internalNo = internalNo;
        }


        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }
    }
}
