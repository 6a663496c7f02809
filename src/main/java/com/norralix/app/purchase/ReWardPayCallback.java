/*
 * Converts an Alipay result into the activity's own status string. A result status of "9000"
 * becomes "success", and every other status, including null, becomes "false".
 */
package com.norralix.app.purchase;

import android.text.TextUtils;

import com.norralix.app.thirdplatform.pay.PayCallback;
import com.norralix.app.thirdplatform.pay.alipay.PayResult;

class ReWardPayCallback implements PayCallback {
    final ReWardPayActivity activity;

    ReWardPayCallback(ReWardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayCompleted(PayResult payResult) {
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            activity.handlePayResult("success");
        } else {
            activity.handlePayResult("false");
        }
    }
}
