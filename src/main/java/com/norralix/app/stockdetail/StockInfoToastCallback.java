/*
 * Receives the stock info response like StockInfoCallback, but it ends the indicator only for a
 * user refresh and does not check the layout state. A non-success code shows a toast with the
 * status code. The requesting flag is cleared after every response and every failure.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockInfoToastCallback implements Callback<ResponseStockInfo> {

    MarketFragment fragment;
    boolean refresh;

    StockInfoToastCallback(MarketFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
        // When refresh is false the indicator is left alone, whatever state the layout is in.
        if (refresh) {
            fragment.refreshLayout.showRefreshResult(0);
        }
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockInfo.StockInfo stock = response.body().getItem();
            fragment.bindStockInfo(stock);
        } else {
            // The status code is appended to the message so the failure is visible to the user.
            Toast.makeText(fragment.getActivity(), "获取失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
        // The flag is cleared after both outcomes, so a failed code does not block later requests.
        fragment.requesting = false;
    }

    @Override
    public void onFailure(Call<ResponseStockInfo> call, Throwable t) {
        // A network failure shows no toast and only clears the flag.
        fragment.requesting = false;
    }
}
