/*
 * Fetches the market page data: the prediction, the vote correct rate, the market trend vote and
 * the vote result for index 1. The constructor builds one call of each kind, so the four fields
 * are set before any response arrives. Each getter then enqueues a fresh call, and its callback
 * writes that call back into the matching field when the response comes in. release hands the four
 * fields to cancelCalls.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.network.mode.response.ResponseMarketPurchase;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.norralix.app.network.service.UserApiService;

import retrofit2.Call;

public class MarketModel extends BaseModel {
    private UserApiService newsApi = ApiClient.getUserServiceAt("http://news.service.example/");
    private UserApiService generalApi = ApiClient.getUserService();
    private UserApiService dataApi = ApiClient.getUserServiceAtUrl("https://data.service.example/");
    Call<ResponseIndexGuess> indexGuessCall;
    Call<ResponseWodePredict> wodePredictCall;
    Call<ResponseCorrectPercent> correctPercentCall;
    Call<ResponseMarketPurchase> marketPurchaseCall;

    public MarketModel() {
        indexGuessCall = newsApi.getVoteResult(1);
        wodePredictCall = dataApi.getWodePredict();
        correctPercentCall = generalApi.getVoteCorrectRate();
        marketPurchaseCall = generalApi.getMarketPurchase();
    }

    public void getWodePredict(BaseCallBackListener<ResponseWodePredict.WodePredict>
                                       listener) {
        dataApi.getWodePredict().enqueue(new WodePredictCallback(this, listener));
    }

    public void getCorrectPercent(BaseCallBackListener<ResponseCorrectPercent.CorectPercent> listener) {
        generalApi.getVoteCorrectRate().enqueue(new CorrectPercentCallback(this, listener));
    }

    /**
     * The listener gets the vote type id when isVote is true and onError otherwise.
     */
    public void getMarketPurchase(BaseCallBackListener<Integer> listener) {
        generalApi.getMarketPurchase().enqueue(new MarketPurchaseCallback(this, listener));
    }

    public void getIndexGuess(BaseCallBackListener<ResponseIndexGuess.ItemsBean> listener) {
        newsApi.getVoteResult(1).enqueue(new IndexGuessCallback(this, listener));
    }

    @Override
    public void release() {
        cancelCalls(wodePredictCall, indexGuessCall, correctPercentCall, marketPurchaseCall);
    }
}
