// Stand-in for the old WeChat SDK (billing): a payment request; the WeChat app never receives it, so it stays unpaid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
