/*
 * Receives the vote-result response queued by MarketModel.getIndexGuess. It reports only the first
 * item of the data list, and only when the status code counts as success and the list is
 * non-empty. If the list is empty or the request fails, the listener is not called.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexGuess;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexGuessCallback implements Callback<ResponseIndexGuess> {
    final MarketModel owner;
    final BaseCallBackListener listener;

    IndexGuessCallback(MarketModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseIndexGuess> call, Response<ResponseIndexGuess> response) {
        // Keeps the model's field on this call so release hands it to cancelCalls.
        owner.indexGuessCall = call;
        if (ApiClient.isSuccessCode(response.code())) {
            List<ResponseIndexGuess.ItemsBean> data = response.body().getData();
            if (data != null && data.size() > 0) {
                ResponseIndexGuess.ItemsBean indexGuess = data.get(0);
                listener.onSuccess(indexGuess);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseIndexGuess> call, Throwable t) {

    }
}
