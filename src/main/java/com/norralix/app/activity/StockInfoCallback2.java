/*
 * Loads the stock's quote for the alert screen. On an HTTP success it caches the quote under the
 * stock code and shows close and percent, formatted to two decimals in currentPrice and
 * currentPercent. On an IOException it falls back to the cached quote instead. Every path ends in
 * activity.retryAddRemind, so that step runs whether or not a quote was obtained.
 */
package com.norralix.app.activity;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 股票行情查询的回调（onFailure 是 instanceof IOException 判断，读取缓存）
 */
class StockInfoCallback2 extends ApiCallback<ResponseStockInfo> {
    private final RemindActivity activity;

    StockInfoCallback2(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stockInfo = response.body().getItem();
            // The cache is keyed by stock code alone, so each stock keeps only its latest quote;
            // onFailure reads it back with the same key.
            SPUtil.putObject(activity.stockCode, stockInfo);
            // These strings feed the price and percent watchers, which parse them as floats for
            // their comparisons.
            activity.currentPrice = TextUtil.get2decimal("" + stockInfo.getData_close());
            activity.currentPercent = TextUtil.get2decimal("" + stockInfo.getData_percent());
            activity.stockTradeView.setText(activity.currentPrice);
            activity.stockPercentView.setText(activity.currentPercent + "%");
            activity.retryAddRemind();
        } else {
            // A 401 goes to login; any other code toasts with the code appended, for example
            // "获取失败500".
            if (response.code() == 401) {
                ControlUtil.GoToLogin(activity, false);
            } else {
                Toast.makeText(activity, "获取失败" + response.code(), Toast.LENGTH_SHORT).show();
            }
            activity.retryAddRemind();
        }
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
        // Only an IOException, such as a lost connection or timeout, uses the cache; other
        // throwables leave the fields untouched.
        if (t instanceof IOException) {
            ResponseStockInfo.StockInfo stockInfo = SPUtil.getObject(
                    activity.stockCode, ResponseStockInfo.StockInfo.class);
            if (stockInfo != null) {
                activity.currentPrice = TextUtil.get2decimal("" + stockInfo.getData_close());
                activity.currentPercent = TextUtil.get2decimal("" + stockInfo.getData_percent());
                activity.stockTradeView.setText(activity.currentPrice);
                activity.stockPercentView.setText(activity.currentPercent + "%");
            }
        }
        activity.retryAddRemind();
    }
}
