/*
 * Applies one page of the followed-users list to FollowingListActivity. The callback carries the
 * page number it asked for. pageIndex advances only when that page arrives successfully, so a
 * failed load leaves the earlier page as the base for the next request. Page 1 empties users
 * before adding and so acts as a refresh; later pages append to the existing list.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFollow;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowingListCallback implements Callback<ResponseFollow> {
    final FollowingListActivity activity;
    final int page;

    FollowingListCallback(FollowingListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        // Both the pull-to-refresh spinner and the load-more footer are released first, whatever
        // the outcome, so neither is left running.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.refreshComplete();
        }
        activity.adapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.pageIndex = page;
            if (page == 1) {
                activity.users.clear();
            }
            // With a null data block nothing is appended and totalCount keeps its previous value.
            if (response.body().getData() != null) {
                activity.totalCount = response.body().getData().getTotalNumber();
                activity.users.addAll(response.body().getData().getListDTO());
            }
            activity.adapter.notifyDataSetChanged();
            // Visibility follows the server's total, not the list size. A total of 0 hides
            // followLayout and shows emptyView; any other total does the reverse.
            if (activity.totalCount == 0) {
                activity.followLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.followLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.refreshLayout.setLastUpdateTimeKey(FollowingListActivity.class.getName());
        } else {
            // A failure envelope leaves pageIndex and users untouched and marks the adapter's
            // load-more as failed.
            ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        // A transport failure is handled like a failure envelope: the spinner is stopped,
        // load-more is marked failed and the same toast appears.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.refreshComplete();
        }
        activity.adapter.loadMoreFail();
        ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
    }
}
