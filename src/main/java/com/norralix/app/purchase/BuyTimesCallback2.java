/*
 * Handles a successful buy-times response on the recharge screen. It applies the data as growth
 * progress, then starts the product load with the purchase list captured at construction.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBuyTimes;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class BuyTimesCallback2 extends ApiCallback<ResponseBuyTimes> {
    final MyRechargePurchaseActivity activity;
    final List purchases;

    BuyTimesCallback2(MyRechargePurchaseActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void onSuccess(Call<ResponseBuyTimes> call, Response<ResponseBuyTimes> response) {
        // Progress is set before the product load starts; body() is assumed non-null on success.
        activity.setGrowthProgress(response.body().getData());
        activity.loadRechargeProducts(purchases);
    }
}
