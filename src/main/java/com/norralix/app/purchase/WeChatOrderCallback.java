/*
 * Handles the server reply to a WeChat order request. On a success code the returned order item
 * goes to PayManager.payByWeChat to start the payment. A failing code or a network error dismisses
 * the loading dialog, re-enables the submit button and shows an order-creation failure dialog.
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

class WeChatOrderCallback implements Callback<ResponseWxOrder> {
    final PurchaseActivity activity;

    WeChatOrderCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseWxOrder> call, Response<ResponseWxOrder> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseWxOrder aliSignRes1 = response.body();
            // This class does not dismiss the loading dialog or touch the submit button on the
            // success path.
            PayManager.getInstance().payByWeChat(activity, aliSignRes1.getItem());
        } else {
            activity.loadingDialog.dismiss();
            activity.submitPayButton.setEnabled(true);
            DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseWxOrder> call, Throwable t) {
        activity.loadingDialog.dismiss();
        activity.submitPayButton.setEnabled(true);
        Logger.e("支付", "failure");
        DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
    }
}
