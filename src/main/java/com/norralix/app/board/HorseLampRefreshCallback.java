/*
 * Applies a fetched list of entries to the activity. A successful, non-empty result replaces
 * zhongqianLamps, sizes the board to that count and refreshes simpleLeftAdapter and
 * luckyNumberAdapter. Other results set the board to zero rows. Both outcomes end the
 * pull-to-refresh animation.
 */
package com.norralix.app.board;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHorseLamp;

import retrofit2.Call;
import retrofit2.Response;

class HorseLampRefreshCallback extends ApiCallback<ResponseHorseLamp> {
    final SimpleBroadActivity activity;

    HorseLampRefreshCallback(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Call<ResponseHorseLamp> call, Response<ResponseHorseLamp> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().getData() != null) {
                if (response.body().getData().size() != 0) {
                    // The list is replaced in place rather than reassigned, so the list object
                    // held by the field is kept.
                    activity.zhongqianLamps.clear();
                    activity.zhongqianLamps.addAll(response.body().getData());
                    activity.boardScrollView.setRowCount(response.body().getData().size(), 60);
                    activity.simpleLeftAdapter.notifyDataSetChanged();
                    activity.luckyNumberAdapter.notifyDataSetChanged();
                } else {
                    // With empty, null or unsuccessful data the row count drops to 0, while
                    // zhongqianLamps keeps the entries it held before.
                    activity.boardScrollView.setRowCount(0, 60);
                }
            } else {
                activity.boardScrollView.setRowCount(0, 60);
            }
        } else {
            activity.boardScrollView.setRowCount(0, 60);
        }
        if (activity.refreshLayout != null) {
            // The last-update key is set only after a completed response; onFailure skips it and
            // just ends the refresh.
            activity.refreshLayout.setLastUpdateTimeKey(activity.getClass().getName());
            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onFailure(Call<ResponseHorseLamp> call, Throwable t) {
        super.onFailure(call, t);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.refreshComplete();
        }
    }
}
