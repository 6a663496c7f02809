/*
 * Handles the server's reply to a WeChat Pay order for a WoBi recharge. A success code passes the
 * body's item to PayManager.payByWeChat. Other codes and failed calls dismiss the loading dialog
 * and show an order-failed dialog. The recharge button is re-enabled in every case.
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

class RechargeWoBiWxOrderCallback implements Callback<ResponseWxOrder> {

    RechargeWoBiWxOrderCallback(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onResponse(Call<ResponseWxOrder> call, Response<ResponseWxOrder> response) {

        // Only the HTTP code is checked here, whereas the Alipay order callback checks the body
        // with ApiClient.isSuccess.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseWxOrder orderResult = response.body();
            // On this path the loading dialog is left showing while the payment step starts.
            PayManager.getInstance().payByWeChat(mActivity, orderResult.getItem());
        } else {
            mActivity.loadingDialog.dismiss();
            DialogUtils.showMetrailDialog(mActivity, "", "订单创建失败！", null);
        }
        mActivity.rechargeButton.setEnabled(true);
    }

    @Override
    public void onFailure(Call<ResponseWxOrder> call, Throwable t) {
        mActivity.loadingDialog.dismiss();
        mActivity.rechargeButton.setEnabled(true);
        Logger.e("支付", "failure");
        DialogUtils.showMetrailDialog(mActivity, "", "订单创建失败！", null);
    }
}
