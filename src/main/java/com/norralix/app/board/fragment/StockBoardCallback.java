/*
 * Handles the board list response for StockBoardFragment2. On success it replaces the fragment's
 * shared stockList with the returned rows and sizes the scroll view. It then re-sorts by the
 * column index captured when the request started, shows either the table or the empty view, and
 * ends the pull-to-refresh. Setting dataLoaded at the end stops later loadData calls, which run on
 * visibility, from fetching again; a refresh through loadData2 still can.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.StockBoardResponse;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * sortIndex is the sort column index captured when the request was made; -1 keeps the order the
 * server returned.
 */
class StockBoardCallback extends ApiCallback<StockBoardResponse> {
    final StockBoardFragment2 owner;
    /**
     * Captured at request time, so a column tapped while the request is in flight does not change
     * how this response is sorted.
     */
    final int sortIndex;

    StockBoardCallback(StockBoardFragment2 fragment, int sortIndex) {
        this.owner = fragment;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onSuccess(Call<StockBoardResponse> call, Response<StockBoardResponse> response) {
        StockBoardResponse.Item dataBean = response.body().getItem();
        // A response without its item wrapper only ends the refresh animation and leaves the old
        // rows and dataLoaded unchanged.
        if (dataBean == null) {
            owner.ptrLayout.refreshComplete();
            return;
        }
        List<StockBoardValue> items = dataBean.getItem();

        CapitalFlowListActivity activity = (CapitalFlowListActivity)
                owner.getActivity();
        // With no hosting activity, the row count is zeroed and the method returns before it
        // touches the list or the refresh layout.
        if (activity == null) {
            owner.sv_main.setRowCount(0, 50);
            return;
        }
        activity.setTimeText("更新时间  " + dataBean.getUpdate_time());
        // The list is cleared and refilled in place, not replaced, because the left and right
        // adapters hold this same list instance.
        owner.stockList.clear();
        owner.stockList.addAll(items);

        owner.sv_main.setRowCount(items.size(), 50);

        // Sorting also notifies all adapters, which is what draws the new rows, even when
        // sortIndex is -1.
        owner.sortByColumn(sortIndex);

        if (owner.stockList.size() == 0) {
            owner.llEmptyView.setVisibility(View.VISIBLE);
            owner.tvEmptyHot.setText(owner.getString(R.string.board_empty));
            owner.llContent.setVisibility(View.GONE);
        } else {
            owner.llContent.setVisibility(View.VISIBLE);
            owner.llEmptyView.setVisibility(View.GONE);
        }

        owner.ptrLayout.refreshComplete();
        owner.ptrLayout.setLastUpdateTimeKey(owner.getClass().getName());
        owner.dataLoaded = true;
    }

    @Override
    public void onFailure(Call<StockBoardResponse> call, Throwable t) {
        if (owner.ptrLayout != null) {
            owner.ptrLayout.refreshComplete();
        }
    }
}
