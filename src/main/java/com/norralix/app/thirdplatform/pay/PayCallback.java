/*
 * Single-method callback that receives the parsed Alipay outcome once a payment attempt ends.
 */
package com.norralix.app.thirdplatform.pay;

import com.norralix.app.thirdplatform.pay.alipay.PayResult;

/**
 * 支付完成回调（在主线程）
 */
public interface PayCallback {
    void onPayCompleted(PayResult payResult);
}
