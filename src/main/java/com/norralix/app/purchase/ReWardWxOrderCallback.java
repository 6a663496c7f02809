/*
 * Handles the server reply to a WeChat order request on the reward payment screen. An HTTP success
 * code passes the order item to the WeChat payment flow. Any other code, or a transport error,
 * restores the submit button and shows an order-creation-failed dialog.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseWxOrder;
import com.norralix.app.thirdplatform.pay.PayManager;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReWardWxOrderCallback implements Callback<ResponseWxOrder> {
    final ReWardPayActivity activity;

    ReWardWxOrderCallback(ReWardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseWxOrder> call, Response<ResponseWxOrder> response) {
        // Success is decided from the HTTP status code here, not from a field of the body.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseWxOrder order = response.body();
            PayManager.getInstance().payByWeChat(activity, order.getItem());
            activity.loadingDialog.dismiss();
        } else {
            activity.loadingDialog.dismiss();
            activity.paySubmit.setEnabled(true);
            DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseWxOrder> call, Throwable t) {
        // The loading dialog is dismissed on every path, so it doesn't stay on screen once the
        // request has ended.
        activity.loadingDialog.dismiss();
        Logger.e("支付", "failure");
        activity.paySubmit.setEnabled(true);
        DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
    }
}
