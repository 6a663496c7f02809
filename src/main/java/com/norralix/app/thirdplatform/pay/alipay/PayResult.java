/*
 * Immutable holder for the resultStatus, result and memo entries of the map that the Alipay SDK
 * returns.
 */
package com.norralix.app.thirdplatform.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and a missing key also gives null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
