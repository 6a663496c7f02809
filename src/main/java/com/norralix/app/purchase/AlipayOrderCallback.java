/*
 * Handles the server's reply to an Alipay order request. When ApiClient.isSuccess accepts the
 * body, its data string goes to RechargeWoBiActivity.payWithAlipay. Otherwise, or when the call
 * itself fails, an order-failed dialog is shown. Both callbacks re-enable the activity's recharge
 * button so the user can try again.
 */
package com.norralix.app.purchase;

import com.google.gson.Gson;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAliSign;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AlipayOrderCallback implements Callback<ResponseAliSign> {

    AlipayOrderCallback(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onResponse(Call<ResponseAliSign> call, Response<ResponseAliSign> response) {
        Logger.i("返回值", new Gson().toJson(response.body()));
        if (ApiClient.isSuccess(response.body())) {
            String payInfo = response.body().getData();
            Logger.e("支付宝支付", "payInfo=" + payInfo);
            // The data string is passed on unchanged as the pay info for the Alipay step.
            mActivity.payWithAlipay(payInfo);
        } else {
            DialogUtils.showMetrailDialog(mActivity, "", "订单创建失败！", null);
        }
        // Runs on success and on a rejected body alike, after payWithAlipay returns.
        mActivity.rechargeButton.setEnabled(true);
    }

    @Override
    public void onFailure(Call<ResponseAliSign> call, Throwable t) {
        Logger.i("返回值", String.valueOf(t.getMessage()));
        mActivity.rechargeButton.setEnabled(true);
        DialogUtils.showMetrailDialog(mActivity, "", "订单创建失败！", null);
    }
}
