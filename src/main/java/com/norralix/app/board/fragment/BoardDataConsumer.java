package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * Applies a board response to the fragment: refills historyList, sorts it by boardIndex, then
 * shows either the content or the empty view. A response that is not a success shows a toast, ends
 * the refresh and dismisses the loading dialog, leaving the list and views as they were.
 */
class BoardDataConsumer implements Consumer<ResponseBigData> {
    final OptionalFragment2 fragment;
    final int boardIndex;

    BoardDataConsumer(OptionalFragment2 fragment, int boardIndex) {
        this.fragment = fragment;
        this.boardIndex = boardIndex;
    }

    @Override
    public void accept(ResponseBigData responseBigData) throws Exception {
        if (ApiClient.isSuccess(responseBigData)) {
            // Clearing first makes each refresh replace the rows instead of appending to them.
            fragment.historyList.clear();
            fragment.historyList.addAll(responseBigData.getData());
            fragment.sortHistory(boardIndex);
            if (fragment.historyList.size() == 0) {
                fragment.llEmptyView.setVisibility(View.VISIBLE);
                // pageIndex indexes emptyHints, so it must stay within that array's bounds.
                fragment.tvEmptyHot.setText(fragment.emptyHints[fragment.pageIndex]);
                fragment.llContent.setVisibility(View.GONE);
                fragment.sv_main.setRowCount(0, 50);
            } else {
                fragment.llContent.setVisibility(View.VISIBLE);
                fragment.llEmptyView.setVisibility(View.GONE);
                fragment.sv_main.setRowCount(fragment.historyList.size(), 50);
            }
            // getActivity() is null once the fragment is detached; the cast requires the host to
            // be StockBoardDetailActivity.
            if (fragment.getActivity() != null) {
                ((StockBoardDetailActivity) fragment.getActivity()).setTimeText("更新时间  " + responseBigData.getUpdate_time());
            }
            fragment.ptrLayout.refreshComplete();
            fragment.ptrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.dismiss();
        } else {
            ToastUtil.showShort("查询失败");
            fragment.ptrLayout.refreshComplete();
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.dismiss();
        }
    }
}
