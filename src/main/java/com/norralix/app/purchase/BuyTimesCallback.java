/*
 * After a successful buy-times request, sets the activity's banner index from the response data
 * and then loads the purchase list supplied at construction, in that order.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBuyTimes;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class BuyTimesCallback extends ApiCallback<ResponseBuyTimes> {

    BuyTimesCallback(RechargePurchaseActivity activity, List purchases) {
        mActivity = activity;
        mPurchases = purchases;
    }

    RechargePurchaseActivity mActivity;
    /**
     * Raw list of purchases, handed through unchanged to loadPurchaseList.
     */
    List mPurchases;

    @Override
    public void onSuccess(Call<ResponseBuyTimes> call, Response<ResponseBuyTimes> response) {
        ResponseBuyTimes privileges = response.body();
        mActivity.setBannerIndex(privileges.getData());
        mActivity.loadPurchaseList(mPurchases);
    }
}
