/*
 * Replaces OptionalFragment's stockList and row count with the response and hands the list to
 * showStockList with the page index captured when the request was made. The pull-to-refresh
 * indicator is completed on success and on failure.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseOptionalData;

import retrofit2.Call;
import retrofit2.Response;

class OptionalHistoryCallback extends ApiCallback<ResponseOptionalData> {

    final OptionalFragment fragment;
    private final int pageIndex;

    OptionalHistoryCallback(OptionalFragment fragment, int pageIndex) {
        super();
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(Call<ResponseOptionalData> call, Response<ResponseOptionalData> response) {
        ResponseOptionalData data = response.body();
        // A null body or null data sets the row count to 0 but leaves stockList and the rows
        // already shown as they were.
        if (data != null && data.getData() != null) {
            fragment.stockList.clear();
            fragment.stockList.addAll(data.getData());
            fragment.sv_main.setRowCount(data.getData().size(), 50);
            fragment.showStockList(fragment.stockList, pageIndex);
        } else {
            fragment.sv_main.setRowCount(0, 50);
        }

        fragment.ptrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
        fragment.ptrLayout.refreshComplete();
    }

    @Override
    public void onFailure(Call<ResponseOptionalData> call, Throwable t) {
        fragment.ptrLayout.refreshComplete();
    }
}
