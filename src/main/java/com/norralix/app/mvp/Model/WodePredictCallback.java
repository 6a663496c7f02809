/*
 * Handles the prediction response queued by MarketModel.getWodePredict. It stores the finished
 * call on the model for release and takes the body's item. When that item is non-null, it passes
 * the item's nested prediction to the listener, even if that prediction is null.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseWodePredict;

import retrofit2.Call;
import retrofit2.Response;

class WodePredictCallback extends ApiCallback<ResponseWodePredict> {
    final MarketModel owner;
    final BaseCallBackListener listener;

    WodePredictCallback(MarketModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseWodePredict> call, Response<ResponseWodePredict> response) {
        owner.wodePredictCall = call;
        ResponseWodePredict.WodePredictItem item = response.body().getItem();
        if (item != null) {
            ResponseWodePredict.WodePredict wodepredict = item.getWodepredict();
            listener.onSuccess(wodepredict);
        }
    }
}
