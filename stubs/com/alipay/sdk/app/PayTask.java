// Stand-in for the Alipay SDK (billing): there is no Alipay on this device, so every payment answers unpaid
// (resultStatus 6001, cancelled by the user) and nothing is charged.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid: no Alipay on this device");
        return result;
    }
}
