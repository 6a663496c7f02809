/*
 * Retrofit callback for a stock info request. On a success code it caches the item with SPUtil
 * under the stock code, shows it with bindStockInfo, and saves its Gson JSON form in stockDb; a
 * 401 sends the user to login, while other codes and network failures change nothing.
 */
package com.norralix.app.activity;

import com.google.gson.Gson;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockInfoCallback implements Callback<ResponseStockInfo> {
    final KChartsCrossActivity activity;
    /**
     * The code the request was made for, used as the key in both caches whatever the activity
     * shows when the reply arrives.
     */
    final String stockCode;

    StockInfoCallback(KChartsCrossActivity activity, String stockCode) {
        this.activity = activity;
        this.stockCode = stockCode;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo item = response.body().getItem();
            SPUtil.putObject(stockCode, item);

            activity.bindStockInfo(item);

            // The stockDb row pairs the stock code with the item as Gson JSON, the same object
            // just stored with SPUtil.
            final StockBaseInfoDB cachedStock = new StockBaseInfoDB();
            cachedStock.setStockCode(stockCode);
            cachedStock.setValue(new Gson().toJson(item));
            activity.stockDb.saveBaseInfo(cachedStock);
        } else if (response.code() == 401) {
            // The false argument is passed through to ControlUtil.GoToLogin unchanged.
            ControlUtil.GoToLogin(activity, false);
        }
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
    }
}
