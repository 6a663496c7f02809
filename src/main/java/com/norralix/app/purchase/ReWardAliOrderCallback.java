/*
 * Handles the server reply to an Alipay order request on the reward payment screen. A successful
 * body carries the signed order string, which the activity uses to launch Alipay. A failed reply
 * or a transport error re-enables the submit button and shows an order-creation-failed dialog.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAliReWard;
import com.norralix.app.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReWardAliOrderCallback implements Callback<ResponseAliReWard> {
    final ReWardPayActivity activity;

    ReWardAliOrderCallback(ReWardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAliReWard> call, Response<ResponseAliReWard> response) {
        if (ApiClient.isSuccess(response.body())) {
            String sign = response.body().getData().getAlipay();
            activity.startAlipay(sign);
        } else {
            // Re-enabling the submit button lets the user try again after the order could not be
            // created.
            activity.paySubmit.setEnabled(true);
            DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseAliReWard> call, Throwable t) {
        activity.paySubmit.setEnabled(true);
        DialogUtils.showMetrailDialog(activity, "", "订单创建失败！", null);
    }
}
