/*
 * Applies a successful stock quote reply to the price shown on TopicListActivity.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicListStockCallback implements Callback<ResponseStockInfo> {

    final TopicListActivity activity;

    TopicListStockCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // The update needs both an HTTP success code and a non-null item. Otherwise, or on a
        // transport failure, the displayed price stays as it was.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stock = response.body().getItem();
            if (stock != null) {
                this.activity.updateStockPrice(stock);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
    }
}
