/*
 * Applies the reply for one page of followers to the activity. On success it stores the page as
 * current, clears the list for page 1, appends the returned users, keeps the server total and
 * redraws. It then shows the empty view when the total is zero, or the follow layout otherwise. An
 * unsuccessful status or a network failure shows a toast and marks load-more as failed.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFollow;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowersResponseCallback implements Callback<ResponseFollow> {
    /**
     * The page asked for; it becomes pageIndex only after a successful reply, so after a failure
     * the next load-more asks for the same page again.
     */
    final int page;
    private final FollowersListActivity activity;

    FollowersResponseCallback(FollowersListActivity followersListActivity, int page) {
        this.activity = followersListActivity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        // The refresh and load-more indicators are reset first, on every reply.
        activity.refreshLayout.refreshComplete();
        activity.adapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.pageIndex = page;
            if (page == 1) {
                activity.users.clear();
            }
            // When data is null, users and totalCount keep their previous values, and the
            // empty-view check below uses the older total.
            if(response.body().getData()!=null){
                activity.totalCount = response.body().getData().getTotalNumber();
                activity.users.addAll(response.body().getData().getListDTO());
            }
            activity.adapter.notifyDataSetChanged();
            Logger.e("attention",new Gson().toJson(response.body()));
            if(activity.totalCount == 0){
                activity.followLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }else{
                activity.followLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.refreshLayout.setLastUpdateTimeKey(FollowersListActivity.class.getName());

        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.adapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.comment_fail));
    }
}
