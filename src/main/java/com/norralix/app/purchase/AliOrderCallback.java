/*
 * Handles the server reply to an Alipay order request for PurchaseActivity. A success code hands
 * the returned sign string to activity.payByAlipay2. A failing code or a network failure
 * re-enables the submit button and shows an order-creation failure dialog, so the user can try
 * again.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAliSign;
import com.norralix.app.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AliOrderCallback implements Callback<ResponseAliSign> {
    final PurchaseActivity activity;

    AliOrderCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAliSign> call, Response<ResponseAliSign> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseAliSign aliSignRes = response.body();
            String aliSign = aliSignRes.getData();
            activity.payByAlipay2(aliSign);
        } else {
            activity.submitPayButton.setEnabled(true);
            DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseAliSign> call, Throwable t) {
        activity.submitPayButton.setEnabled(true);
        DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
    }
}
