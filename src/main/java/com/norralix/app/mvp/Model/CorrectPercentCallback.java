/*
 * Receives the vote correct-rate response queued by MarketModel.getCorrectPercent. When the status
 * code counts as success and both the body and its item are non-null, it passes the item to the
 * listener. onFailure is empty, so a failed request never reaches the listener.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CorrectPercentCallback implements Callback<ResponseCorrectPercent> {
    final MarketModel owner;
    final BaseCallBackListener listener;

    CorrectPercentCallback(MarketModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseCorrectPercent> call, Response<ResponseCorrectPercent> response) {
        // Points the model's field at this call, so release hands cancelCalls this call instead of
        // the one built in the constructor.
        owner.correctPercentCall = call;
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseCorrectPercent data = response.body();
            if (data != null) {
                ResponseCorrectPercent.CorectPercent percent = data.getItem();
                if (percent != null) {
                    listener.onSuccess(percent);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseCorrectPercent> call, Throwable t) {

    }
}
