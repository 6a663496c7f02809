/*
 * Handles the answer to one board page request from hangqingFragment and writes rows, update time
 * and load-more state straight into that fragment's fields. The refresh value is the page number
 * the request was sent with: page 1 replaces stocks, and later pages append to it. Both paths
 * clear pageLoading first, so the fragment may send the next load-more request.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.StockBoardResponse;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class HangqingBoardCallback extends ApiCallback<StockBoardResponse> {
    final hangqingFragment owner;
    final int refresh;

    HangqingBoardCallback(hangqingFragment owner, int refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Call<StockBoardResponse> call, Response<StockBoardResponse> response) {
        owner.pageLoading = false;
        // A body with no item or no item list falls through to the end, which closes load-more and
        // refresh without touching the rows already shown.
        if (response.body().getItem() != null) {
            if (response.body().getItem().getItem() != null) {
                owner.updateTime = response.body().getItem().getUpdate_time();
                owner.timeCallBack.onTimeChanged(owner.updateTime);
                List<StockBoardValue> datas = response.body().getItem().getItem();
                // itemCount is the size of this page only, not the running total. It is tested
                // below and in onLoadMoreRequested.
                owner.itemCount = datas.size();
                if(refresh ==1) {
                    owner.stocks.clear();
                }
                owner.stocks.addAll(datas);

                // Re-applying the chosen column after the append puts new rows into the current
                // order and notifies both adapters.
                owner.sortBy(owner.selectedIndex);
                if (owner.stocks.size() == 0) {
                    owner.llEmptyView.setVisibility(View.VISIBLE);
                    owner.tvEmptyHot.setText(owner.getString(R.string.board_empty));
                    owner.llContent.setVisibility(View.GONE);
                    // sv_main gets the new row count so its extent follows the list, including
                    // zero when empty.
                    owner.sv_main.setRowCount(0, 50);
                } else {
                    owner.llContent.setVisibility(View.VISIBLE);
                    owner.llEmptyView.setVisibility(View.GONE);
                    owner.sv_main.setRowCount(owner.stocks.size(), 50);
                }
                // A page with fewer than 20 rows is treated as the last one. For example, 13 rows
                // ends load-more, while 20 rows leaves it open for another page.
                if (owner.itemCount < 20) {
                    owner.leftAdapter.loadMoreEnd();
                    owner.rightAdapter.loadMoreEnd();
                } else {
                    owner.rightAdapter.loadMoreComplete();
                    owner.leftAdapter.loadMoreComplete();
                }
                owner.ptrLayout.refreshComplete();
                owner.ptrLayout.setLastUpdateTimeKey(owner.getClass().getName());
                return;
            }
        }
        owner.leftAdapter.loadMoreEnd();
        owner.rightAdapter.loadMoreEnd();
        owner.ptrLayout.refreshComplete();
    }

    @Override
    public void onFailure(Call<StockBoardResponse> call, Throwable t) {
        owner.pageLoading = false;
        // A failed load-more steps the page back, so the next one asks for it again.
        if (refresh > 1) {
            // Example: a failed request for page 3 sets page to 2, and the next
            // onLoadMoreRequested increments it back to 3.
            owner.page = refresh - 1;
        }
        // The previous update time is sent again, so the listener keeps showing the last good
        // value.
        owner.timeCallBack.onTimeChanged(owner.updateTime);
        ToastUtil.showShort("加载失败");
        owner.rightAdapter.loadMoreFail();
        owner.leftAdapter.loadMoreFail();
        owner.ptrLayout.refreshComplete();
    }
}
