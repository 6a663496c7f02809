/*
 * Handles the answer to one board page request from XiaoWoFragment. Page 1, given as refresh,
 * replaces stockList, and later pages append to it. The update time is stored in boardTitle and
 * passed on through onTimeSelected. Unlike the hangqing callback, it does not touch a refresh
 * layout or a row count.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.StockBoardResponse;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class XiaoWoBoardCallback extends ApiCallback<StockBoardResponse> {
    final XiaoWoFragment owner;
    final int refresh;

    XiaoWoBoardCallback(XiaoWoFragment owner, int refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Call<StockBoardResponse> call, Response<StockBoardResponse> response) {
        owner.pageLoading = false;
        if (response.body().getItem() != null) {
            if (response.body().getItem().getItem() != null) {
                // boardTitle keeps the response's update_time string, which onFailure sends again.
                owner.boardTitle = response.body().getItem().getUpdate_time();
                owner.timeCallBack.onTimeSelected(owner.boardTitle);
                List<StockBoardValue> datas = response.body().getItem().getItem();
                // totalCount is the size of this page alone. Fewer than 20 rows closes load-more
                // below.
                owner.totalCount = datas.size();
                if(refresh==1) {
                    owner.stockList.clear();
                }
                owner.stockList.addAll(datas);

                // Re-applies the stored selectedPosition so the appended rows follow the current
                // sort.
                owner.refreshAdapters(owner.selectedPosition);
                if (owner.stockList.size() == 0) {
                    owner.llEmptyView.setVisibility(View.VISIBLE);
                    // currentPage selects the empty text, so it must be a valid index into
                    // emptyMessages.
                    owner.tvEmptyHot.setText(owner.emptyMessages[owner.currentPage]);
                    owner.llContent.setVisibility(View.GONE);
                } else {
                    owner.llContent.setVisibility(View.VISIBLE);
                    owner.llEmptyView.setVisibility(View.GONE);
                }
                // Example: a 7-row page ends load-more, while a 20-row page leaves it open.
                if (owner.totalCount < 20) {
                    owner.leftAdapter.loadMoreEnd();
                    owner.rightAdapter.loadMoreEnd();
                } else {
                    owner.rightAdapter.loadMoreComplete();
                    owner.leftAdapter.loadMoreComplete();
                }
                return;
            }
        }
        owner.leftAdapter.loadMoreEnd();
        owner.rightAdapter.loadMoreEnd();
    }

    @Override
    public void onFailure(Call<StockBoardResponse> call, Throwable t) {
        owner.pageLoading = false;
        // A failed load-more steps the page back, so the next one asks for it again.
        if (refresh > 1) {
            // Example: a failed page 4 request sets pageNumber back to 3, so the next load-more
            // asks for 4 again.
            owner.pageNumber = refresh - 1;
        }
        owner.timeCallBack.onTimeSelected(owner.boardTitle);
        ToastUtil.showShort("加载失败");
        owner.rightAdapter.loadMoreFail();
        owner.leftAdapter.loadMoreFail();
    }
}
