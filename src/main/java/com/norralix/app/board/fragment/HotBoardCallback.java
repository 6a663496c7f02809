/*
 * Replaces OptionalFragment2's hotList with a live-board response and redraws it. sortHot reorders
 * the list and notifies the adapters, then the empty view or the content is shown, the host's
 * update time is set, and the refresh indicator and loading dialog are closed. It reads the
 * fragment's package fields directly, so the fragment's views and adapters must already exist. On
 * failure the old list stays and only the dialog and refresh indicator are reset.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBigData;

import retrofit2.Call;
import retrofit2.Response;

class HotBoardCallback extends ApiCallback<ResponseBigData> {

    final OptionalFragment2 fragment;
    /**
     * Column to sort by once data arrives; -1, as passed by a pull-to-refresh, keeps the server's
     * order.
     */
    private final int sortIndex;

    HotBoardCallback(OptionalFragment2 fragment, int sortIndex) {
        super();
        this.fragment = fragment;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onSuccess(Call<ResponseBigData> call, Response<ResponseBigData> response) {
        // Null data clears the previous hotList and sets the content height to zero rows.
        if (response.body().getData() != null) {
            fragment.hotList.clear();
            fragment.hotList.addAll(response.body().getData());
            fragment.sv_main.setRowCount(response.body().getData().size(), 50);
        } else {
            fragment.hotList.clear();
            fragment.sv_main.setRowCount(0, 50);
        }
        // Sorting runs before the empty check so that every adapter is notified of the new or
        // cleared list in both branches.
        fragment.sortHot(sortIndex);

        if (fragment.hotList.size() == 0) {
            fragment.llEmptyView.setVisibility(View.VISIBLE);
            // emptyHints has three entries, so pageIndex must be 0, 1 or 2 here.
            fragment.tvEmptyHot.setText(fragment.emptyHints[fragment.pageIndex]);
            fragment.llContent.setVisibility(View.GONE);
        } else {
            fragment.llContent.setVisibility(View.VISIBLE);
            fragment.llEmptyView.setVisibility(View.GONE);
        }

        // The null check skips the time update when the fragment is detached; otherwise the host
        // is cast, so a host other than StockBoardDetailActivity throws ClassCastException.
        if (fragment.getActivity() != null) {
            ((StockBoardDetailActivity) fragment.getActivity()).setTimeText("更新时间  " + response.body().getUpdate_time());
        }
        fragment.ptrLayout.refreshComplete();
        fragment.ptrLayout.setLastUpdateTimeKey(fragment.getClass().getName());

        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ResponseBigData> call, Throwable t) {
        super.onFailure(call, t);

        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (fragment.ptrLayout != null) {
            fragment.ptrLayout.refreshComplete();
        }
    }
}
