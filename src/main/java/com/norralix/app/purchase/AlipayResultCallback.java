/*
 * Receives the outcome of an Alipay payment and reports it to
 * RechargeWoBiActivity.handlePayResult. The string "success" is sent when the result status equals
 * "9000"; "false" is sent for any other status, including a null one, since TextUtils.equals
 * treats null as unequal.
 */
package com.norralix.app.purchase;

import android.text.TextUtils;

import com.norralix.app.thirdplatform.pay.PayCallback;
import com.norralix.app.thirdplatform.pay.alipay.PayResult;
import com.norralix.app.util.Logger;

class AlipayResultCallback implements PayCallback {

    AlipayResultCallback(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onPayCompleted(PayResult payResult) {
        Logger.e("支付宝支付", "result.getResultStatus()=" + payResult.getResultStatus());
        Logger.e("支付宝支付", "result.getResult()=" + payResult.getResult());
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            mActivity.handlePayResult("success");
        } else {
            // Only the failure path re-enables the recharge button; on success the button is left
            // as it is.
            mActivity.rechargeButton.setEnabled(true);
            // 判断resultStatus 为非“9000”则代表可能支付失败
            mActivity.handlePayResult("false");
        }
    }
}
