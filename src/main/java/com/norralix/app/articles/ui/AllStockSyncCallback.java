/*
 * Handles the reply to a request for the full stock list. On an HTTP success code it saves the
 * result through StockStore, hands the stock list to CommentSearchStockActivity and its adapter,
 * logs, and writes the sync time to preferences.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAllStock;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllStockSyncCallback implements Callback<ResponseAllStock> {
    final CommentSearchStockActivity activity;

    AllStockSyncCallback(CommentSearchStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAllStock> call, Response<ResponseAllStock> response) {
        // Only the HTTP status is checked here, not any status inside the body. A transport
        // failure reaches the empty onFailure, so stocks and the saved sync time stay as they
        // were.
        if (ApiClient.isSuccessCode(response.code())) {
            StockAllResult result = response.body().getItem();
            StockStore.saveAllStock(result);
            activity.stocks = result.getStocklist();
            activity.stockAdapter.addItems(activity.stocks);
            Logger.i("更新所有股票", "成功更新");
            SPUtil.putString("synchronization_allstock_time", TimeUtil.getDate(TimeUtil.PATTERN8));
        }
    }

    @Override
    public void onFailure(Call<ResponseAllStock> call, Throwable t) {
    }
}
