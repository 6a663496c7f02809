/*
 * Retrofit callback for a stock info request. It binds the returned item into StockNewFragment and
 * saves it as JSON under the stock code through stockInfoDao, or opens login on a 401. Unlike
 * StockInfoCallback2, it ends the refresh indicator only for a requested refresh and binds nothing
 * on failure. Every path clears the fragment's requesting flag.
 */
package com.norralix.app.stockdetail;

import com.google.gson.Gson;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
import com.norralix.app.util.ControlUtil;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockInfoRetrofitCallback implements Callback<ResponseStockInfo> {
    final StockNewFragment fragment;
    final boolean refresh;
    final String stockCode;

    StockInfoRetrofitCallback(StockNewFragment fragment, boolean refresh, String stockCode) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.stockCode = stockCode;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // Without refresh the indicator is left in whatever state it has.
        if (refresh) {
            fragment.refreshLayout.showRefreshResult(0);
        }
        // Codes other than success and 401 only reach the flag reset.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stockInfo = response.body().getItem();

            fragment.bindStockInfo(stockInfo);

            // The save runs after binding, with its thread set by the RxSchedulers.ioToMainThread
            // transformer.
            Flowable.empty().doOnComplete(() -> {
                StockBaseInfoDB stockBaseInfoDB = new StockBaseInfoDB();
                stockBaseInfoDB.setStockCode(stockCode);
                stockBaseInfoDB.setValue(new Gson().toJson(stockInfo));
                fragment.stockInfoDao.saveBaseInfo(stockBaseInfoDB);
            }).compose(RxSchedulers.ioToMainThread()).subscribe();

        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        }
        fragment.requesting = false;
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
        // A failed call binds nothing, leaving the previous data on screen.
        fragment.requesting = false;
    }
}
