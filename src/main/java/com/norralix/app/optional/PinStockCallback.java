/*
 * Handles the server's answer to pinning a stock to the top of the portfolio. On success, the
 * column sort markers are cleared, the list is reloaded unsorted and a toast names the stock. A
 * 401 opens the login screen, and other codes or network failures give no message. In every case
 * the popup the action came from is closed.
 */
package com.norralix.app.optional;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PinStockCallback implements Callback<ResponseBody> {
    final PortfolioFragment fragment;
    final StockBoardOptionalValue value;

    PinStockCallback(PortfolioFragment fragment, StockBoardOptionalValue value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if(ApiClient.isSuccessCode(response.code())) {
            // The -1 passed here and to requestOptionalData matches the value the refresh handler
            // stores in currentSortColumn when clearing the sort, so the pinned order comes back
            // unsorted.
            StockBoardUtil.updateColumnSelection(-1, this.fragment.columns, this.fragment.titleAdapter);
            this.fragment.requestOptionalData(-1);
            ToastUtil.showShort(this.value.getStock_name() + "已顶置");
        }else if(response.code() == 401){
            ControlUtil.GoToLogin(this.fragment.getActivity(),false);
        }

        if(this.fragment.popWindow.isShowing()) {
            this.fragment.popWindow.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if(this.fragment.popWindow.isShowing()) {
            this.fragment.popWindow.dismiss();
        }
    }
}
