/*
 * Receives the full stock list, saves it through StockStore, keeps its stock list on the activity
 * and hands that list to the activity's search adapter; a non-success code changes nothing.
 */
package com.norralix.app.search;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAllStock;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.storage.StockStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllStockCallback implements Callback<ResponseAllStock> {
    final SearchActivity activity;

    AllStockCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAllStock> call, Response<ResponseAllStock> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // A success code is taken to mean a body with an item here, since neither is checked
            // before use.
            StockAllResult item = response.body().getItem();
            StockStore.saveAllStock(item);
            activity.stocks = item.getStocklist();
            activity.searchAdapter.addStocks(activity.stocks);
        }
    }

    @Override
    public void onFailure(Call<ResponseAllStock> call, Throwable t) {
    }
}
