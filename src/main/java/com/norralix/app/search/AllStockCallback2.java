/*
 * Handles the reply to the full stock list request started by SearchFragment.fetchAllStocks. On a
 * success code it caches the list through StockStore, gives it to the fragment's stockList and
 * search adapter, and stamps the sync time that SearchFragment.initSearchInput later checks. Any
 * other code leaves the adapter and the timestamp unchanged.
 */
package com.norralix.app.search;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAllStock;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllStockCallback2 implements Callback<ResponseAllStock> {
    final SearchFragment fragment;

    AllStockCallback2(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onResponse(Call<ResponseAllStock> call, Response<ResponseAllStock> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            StockAllResult result = response.body().getItem();
            // The list is saved before the fragment is updated, so a later initSearchInput reads
            // this same list from StockStore.getAllStocks.
            StockStore.saveAllStock(result);
            fragment.stockList =result.getStocklist();
            fragment.searchAdapter.addStocks(fragment.stockList);
            // The time is written only after the list is saved, so a stored time means a cached
            // list exists.
            SPUtil.putString("synchronization_allstock_time", TimeUtil.getDate(TimeUtil.PATTERN8));
        }
    }

    @Override
    public void onFailure(Call<ResponseAllStock> call, Throwable t) {
    }
}
