/*
 * Receives WeChat payment results. The activity creates a WeChat API handle, passes each incoming
 * intent to it, and gets the decoded response back through onResp. A pay response is reduced to
 * "success" or "false" and mapped to the pay-success or pay-fail string resource. That string is
 * saved under the pay_result preference, and the activity then finishes. Requests from WeChat are
 * ignored.
 */
package com.norralix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norralix.app.R;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity
        implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Handing over the launching intent makes the SDK call onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, because a reused
        // instance receives WeChat's result here rather than in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                return;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";

        // 5: WeChat pay response
        if (resp.getType() == 5) {

            // Only ERR_OK counts as success; every other code, listed or not, yields "false".
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "success";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "false";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "false";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "false";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "false";
                    break;
                default:
                    result = "false";
                    break;
            }

            isSuccess(result);
        }

    }

    private void isSuccess(String s) {
        if (TextUtils.equals(s, "success")) {
            Logger.i("支付", "发送成功广播");
            start(getString(R.string.purchase_pay_success), "");
        } else {
            start(getString(R.string.purchase_pay_fail), "");
        }
    }

    private void start(String action, String productId) {

        // The saved value is the localized success or fail text itself, so whatever reads it must
        // compare against those same string resources.
        SPUtil.putString("pay_result", action);

        finish();

    }

}
