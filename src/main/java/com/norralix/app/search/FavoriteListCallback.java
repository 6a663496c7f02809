/*
 * Handles the favourites-list reply. On success it caches the whole response body under a
 * preference key, then reloads the cached history stock list and, if one exists, pushes its stocks
 * into the activity's history adapter. A 401 sends the user to login, and other codes change
 * nothing.
 */
package com.norralix.app.search;

import com.norralix.app.model.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavoriteListCallback implements Callback<ResponseOptionalData> {
    final SearchActivity activity;

    FavoriteListCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseOptionalData> call, Response<ResponseOptionalData> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            SPUtil.putObject("key_store_favorite",
                    response.body());

            // The history list comes from the local cache, not from this response; both null
            // checks skip the adapter update when nothing has been cached yet.
            StockAllResult allStock = SPUtil.getObject("key_store_history_stock_list", StockAllResult.class);
            if (allStock != null) {
                List<StockInfo> stocks = allStock.getStocklist();
                if (stocks != null) {
                    activity.historyAdapter.updateStocks(stocks);
                }
            }
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(activity, false);
        }
    }

    @Override
    public void onFailure(Call<ResponseOptionalData> call, Throwable t) {
    }
}
