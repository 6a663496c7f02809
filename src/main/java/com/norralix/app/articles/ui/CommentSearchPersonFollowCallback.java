/*
 * Applies one page of followed users to the focus list of CommentSearchPersonActivity. The
 * requested page number travels with the callback. On success it becomes pageIndex, page 1 clears
 * focusUsers first, and later pages append. focusPage receives the server's total count, which
 * CommentSearchPersonLoadMoreListener compares with pageIndex * pageSize to decide whether another
 * page exists.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFollow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentSearchPersonFollowCallback implements Callback<ResponseFollow> {

    final CommentSearchPersonActivity activity;
    final int page;

    CommentSearchPersonFollowCallback(CommentSearchPersonActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        // These run before the status check, so they happen on every reply. An unsuccessful
        // reply, like onFailure, then leaves the load-more row on its retry state.
        activity.focusFrame.refreshComplete();
        activity.focusAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // pageIndex moves forward only after a successful reply, so a failed page is requested
            // again with the same number.
            activity.pageIndex = page;
            if (page == 1) {
                activity.focusUsers.clear();
            }
            activity.focusPage = response.body().getData().getTotalNumber();
            activity.focusUsers.addAll(response.body().getData().getListDTO());
            activity.focusAdapter.notifyDataSetChanged();
            activity.focusFrame.setLastUpdateTimeKey(CommentSearchPersonActivity.class.getName() + ".focus");
        } else {
            activity.focusAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        activity.focusFrame.refreshComplete();
        activity.focusAdapter.loadMoreFail();
    }
}
