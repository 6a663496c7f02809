/*
 * Stores the buy-times count as the purchase screen's tab index, then loads the product details.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBuyTimes;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取购买次数的回调
 */
class PurchaseBuyTimesCallback extends ApiCallback<ResponseBuyTimes> {
    final PurchaseActivity activity;

    PurchaseBuyTimesCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseBuyTimes> call, Response<ResponseBuyTimes> response) {
        ResponseBuyTimes buyTimes = response.body();
        // Set first so getTabIndex(), which ProductDescCallback uses for type 5 scores, is current
        // when the detail load starts.
        activity.setTabIndex(buyTimes.getData());
        activity.loadProductDetail();
    }
}
