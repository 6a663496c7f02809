/*
 * Handles the response queued by MarketModel.getMarketPurchase. On a success code with a non-null
 * body, it reads the market trend's vote type id and vote flag. It calls onSuccess with the id
 * when the flag is set, or onError when it is not. Other codes and failures reach neither listener
 * method.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseMarketPurchase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MarketPurchaseCallback implements Callback<ResponseMarketPurchase> {
    final MarketModel owner;
    final BaseCallBackListener listener;

    MarketPurchaseCallback(MarketModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseMarketPurchase> call, Response<ResponseMarketPurchase> response) {
        // Keeps the model's field on this call for release.
        owner.marketPurchaseCall = call;
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseMarketPurchase data = response.body();
            if (data != null) {
                int voteType = data.getItem().getMarketTrend().getVoteTypeId();
                boolean isVote = data.getItem().getMarketTrend().isVote();
                if (isVote) listener.onSuccess(voteType);
                else listener.onError();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseMarketPurchase> call, Throwable t) {

    }
}
