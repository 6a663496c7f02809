/*
 * Receives the stock info response, ends the refresh indicator when needed and binds the returned
 * item to the market fragment. The requesting flag is cleared after every response and every
 * failure.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockInfoCallback implements Callback<ResponseStockInfo> {

    MarketFragment fragment;
    boolean refresh;

    StockInfoCallback(MarketFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // A user refresh always ends the indicator. Otherwise it is ended only when the layout's
        // state is not 0.
        if (refresh) {
            fragment.refreshLayout.showRefreshResult(0);
        } else {
            if (fragment.refreshLayout.state != 0) {
                fragment.refreshLayout.showRefreshResult(0);
            }
        }
        // A non-success code binds nothing and shows no message.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stock = response.body().getItem();
            fragment.bindStockInfo(stock);
        }
        // Clearing the flag regardless of the status code lets the next request start.
        fragment.requesting = false;
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
        // A failure clears only the flag and leaves the refresh indicator as it is.
        fragment.requesting = false;
    }
}
