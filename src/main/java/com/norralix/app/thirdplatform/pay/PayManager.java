/*
 * Singleton that starts payments. For Alipay, PayTask.payV2 blocks while the cashier is shown, so
 * it runs on a new thread; its result map is wrapped in PayResult and posted to the callback
 * through a main-looper Handler. For WeChat, a PayReq is built from a server order and sent, and
 * no result comes back here.
 */
package com.norralix.app.thirdplatform.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.norralix.app.network.mode.response.ResponseWxOrder;
import com.norralix.app.thirdplatform.pay.alipay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付：支付宝在后台线程调起收银台，结果回到主线程；微信支付的结果由 WXPayEntryActivity 接收
 */
public class PayManager {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final PayManager instance = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return instance;
    }

    public void payByAlipay(final Activity activity, final String orderInfo, final PayCallback callback) {
        // The handler is created on the calling thread but bound to the main looper, so the
        // callback runs on the main thread wherever payByAlipay is called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passing true shows the SDK's loading indicator; the call holds this worker
                // thread until the user finishes.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayCompleted(payResult);
                    }
                });
            }
        }).start();
    }

    /**
     * 订单由服务端签好，交给微信客户端完成支付
     */
    public void payByWeChat(Activity activity, ResponseWxOrder.WxOrder order) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, false);
        // A new API object is created and registered on every call.
        api.registerApp(WEIXIN_APP_ID);
        PayReq req = new PayReq();
        // The fields are copied unchanged from the server-signed order, because changing any of
        // them would break the signature.
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        api.sendReq(req);
    }
}
