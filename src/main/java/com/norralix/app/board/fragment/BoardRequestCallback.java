/*
 * Receives the Retrofit reply for a board request and applies it to StockBoardFragment. It refills
 * the fragment's shared stockList, sets the scroll view's row count, sorts by the column chosen
 * when the request was made, and shows either the empty view or the content. Both success and
 * failure end the pull-to-refresh and dismiss the loading dialog.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BoardRequestCallback extends ApiCallback<ResponseBigData> {
    final StockBoardFragment fragment;
    /**
     * Column to sort by once the data arrives; -1 keeps the server's order.
     */
    final int sortIndex;

    BoardRequestCallback(StockBoardFragment fragment, int sortIndex) {
        this.fragment = fragment;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onSuccess(Call<ResponseBigData> call, Response<ResponseBigData> response) {
        Logger.i("dsfds", new Gson().toJson(response.body()));
        if (response.body().getData() != null) {
            fragment.stockList.clear();
            fragment.stockList.addAll(response.body().getData());
            fragment.sv_main.setRowCount(response.body().getData().size(), 50);
        } else {
            fragment.sv_main.setRowCount(0, 50);
        }
        // sortBoard also notifies both adapters, so it runs even when no data came back.
        fragment.sortBoard(sortIndex);
        if (fragment.stockList.size() == 0) {
            fragment.llEmptyView.setVisibility(View.VISIBLE);
            // emptyHints is indexed by pageIndex, so the page index must be 0, 1 or 2 when the
            // list is empty.
            fragment.tvEmptyHot.setText(fragment.emptyHints[fragment.pageIndex]);
            fragment.llContent.setVisibility(View.GONE);

        } else {
            fragment.llContent.setVisibility(View.VISIBLE);
            fragment.llEmptyView.setVisibility(View.GONE);
        }
        fragment.ptrLayout.refreshComplete();
        fragment.ptrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Call<ResponseBigData> call, Throwable t) {
        // The base ApiCallback handles the error first. Then the dialog and the refresh indicator
        // are closed so the screen does not stay in a loading state.
        super.onFailure(call, t);
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        if (fragment.ptrLayout != null)
            fragment.ptrLayout.refreshComplete();
    }
}
