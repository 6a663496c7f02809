/*
 * Passes the stock info from a quote reply to TopicDetailsActivity.bindStockInfo.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicDetailsStockCallback implements Callback<ResponseStockInfo> {

    final TopicDetailsActivity activity;

    TopicDetailsStockCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // Only the HTTP status code is checked. The empty onFailure ignores transport errors, so
        // whatever stock view is already bound stays unchanged.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stockInfo = response.body().getItem();
            activity.bindStockInfo(stockInfo);
        }
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable throwable) {
    }
}
