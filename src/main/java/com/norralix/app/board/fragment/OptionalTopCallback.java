/*
 * Handles the reply to pinning a stock to the top of OptionalFragment's list. A success code
 * clears the sort column and reloads the list. A 401 opens login, and any other code shows
 * nothing. The long-press popup is dismissed on every response and on failure.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OptionalTopCallback implements Callback<okhttp3.ResponseBody> {

    final OptionalFragment fragment;
    private final StockBoardOptionalValue stockValue;

    OptionalTopCallback(OptionalFragment fragment, StockBoardOptionalValue stockValue) {
        this.fragment = fragment;
        this.stockValue = stockValue;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // Clears the sort column, then reloads the list unsorted so the pinned stock shows
            // first.
            StockBoardUtil.updateColumnSelection(-1, fragment.columns, fragment.rightTitleAdapter);
            fragment.loadStockList(fragment.userId, -1);
            ToastUtil.showShort(stockValue.getStock_name() + "已顶置");
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        }
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();

        }
    }

    /**
     * A transport failure is silent apart from closing the popup.
     */
    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();

        }
    }
}
