/*
 * Handles the reply to the query for all favorite stocks. On success it stores the response body
 * under the favorite key and then reloads the history adapter from the saved history list. A 401
 * code sends the user to the login screen.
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

class FavoriteCallback implements Callback<ResponseOptionalData> {
    final SearchFragment fragment;

    FavoriteCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onResponse(Call<ResponseOptionalData> call, Response<ResponseOptionalData> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // The body is stored before the history rows are rebuilt, so anything those rows read
            // from storage sees the new favorites.
            SPUtil.putObject("key_store_favorite", response.body());
            StockAllResult allResult = SPUtil.getObject("key_store_history_stock_list", StockAllResult.class);
            // If there is no saved history or its list is null, the refresh is skipped. An empty
            // list is still passed to updateStocks.
            if (allResult != null) {
                List<StockInfo> stockInfos = allResult.getStocklist();
                if (stockInfos != null) {
                    fragment.historyAdapter.updateStocks(stockInfos);
                }
            }
        } else {
            // Only a 401 leads to login. Other failure codes do nothing.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(fragment.getActivity(), false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseOptionalData> call, Throwable t) {
    }
}
