/*
 * Handles a stock info request. It ends the pull-to-refresh indicator, binds the returned item
 * into StockNewFragment and saves it as JSON under the stock code through stockInfoDao. A 401
 * opens login instead. On an IOException it binds a StockInfo stored in SPUtil under the stock
 * code, when one exists. Both callbacks end by clearing the fragment's requesting flag.
 */
package com.norralix.app.stockdetail;

import com.google.gson.Gson;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import io.reactivex.Flowable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

class StockInfoCallback2 extends ApiCallback<ResponseStockInfo> {
    final StockNewFragment fragment;
    final boolean refresh;
    final String stockCode;

    StockInfoCallback2(StockNewFragment fragment, boolean refresh, String stockCode) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.stockCode = stockCode;
    }

    @Override
    public void onSuccess(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // A requested refresh always ends the indicator. Otherwise it ends only when
        // refreshLayout.state is not 0.
        if (refresh) {
            fragment.refreshLayout.showRefreshResult(0);
        } else {
            if (fragment.refreshLayout.state != 0) {
                fragment.refreshLayout.showRefreshResult(0);
            }
        }

        // Codes other than success and 401 neither bind nor save, but still reach the flag reset.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stockInfo = response.body().getItem();

            fragment.bindStockInfo(stockInfo);

            // Runs in the completion action of an empty Flowable, after binding, so the thread for
            // the save is set by the RxSchedulers.ioToMainThread transformer.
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
        // Only IOExceptions use the stored copy. Other errors, or no stored copy, leave the view
        // unchanged.
        if (t instanceof IOException) {
            // 获取持久化的数据
            ResponseStockInfo.StockInfo stockInfo = SPUtil.getObject(stockCode, ResponseStockInfo.StockInfo.class);
            if (stockInfo != null) {
                fragment.bindStockInfo(stockInfo);
            }
        }
        fragment.requesting = false;
    }
}
