/*
 * Merges one requested page of followed users into FollowingListActivity. The page number is fixed
 * when the callback is built. It is copied into pageIndex only after a successful reply, so a
 * failed request does not move the paging position. Page 1 clears users before the new items are
 * added, while other pages append. The list or the empty view is then shown according to the
 * server's total.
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

class FollowingListLoadCallback implements Callback<ResponseFollow> {
    final FollowingListActivity activity;
    final int page;

    FollowingListLoadCallback(FollowingListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        // The refresh spinner and the load-more footer are stopped before the reply is inspected,
        // on every path.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.refreshComplete();
        }
        activity.adapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.pageIndex = page;
            if (page == 1) {
                activity.users.clear();
            }
            // A reply without data adds no users and does not touch totalCount, so the previous
            // total stays in use.
            if (response.body().getData() != null) {
                activity.totalCount = response.body().getData().getTotalNumber();
                activity.users.addAll(response.body().getData().getListDTO());
            }
            activity.adapter.notifyDataSetChanged();
            // The choice is made on totalCount, not on users.size(). For example, a total of 0
            // shows emptyView and hides followLayout.
            if (activity.totalCount == 0) {
                activity.followLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.followLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.refreshLayout.setLastUpdateTimeKey(FollowingListActivity.class.getName());
        } else {
            // On a failure envelope, users and pageIndex stay as they were and load-more is
            // flagged as failed.
            ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        // A network failure takes the same cleanup path as a failure envelope and shows the same
        // toast.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.refreshComplete();
        }
        activity.adapter.loadMoreFail();
        ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
    }
}
