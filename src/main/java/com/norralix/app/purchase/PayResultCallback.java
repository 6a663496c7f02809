/*
 * Turns the Alipay SDK's completion status into an outcome for PurchaseActivity. Status "9000"
 * reports "success" to handleWxPayResult. Any other status, including null because
 * TextUtils.equals is used, re-enables the submit button and reports "false".
 */
package com.norralix.app.purchase;

import android.text.TextUtils;

import com.norralix.app.thirdplatform.pay.PayCallback;
import com.norralix.app.thirdplatform.pay.alipay.PayResult;

class PayResultCallback implements PayCallback {
    final PurchaseActivity activity;

    PayResultCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayCompleted(PayResult payResult) {
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            activity.handleWxPayResult("success");
        } else {
            activity.submitPayButton.setEnabled(true);
            activity.handleWxPayResult("false");
        }
    }
}
