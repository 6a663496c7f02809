/*
 * Applies the reply for one page of followers to the activity. Success makes the page current,
 * replaces the list for page 1 or appends otherwise, records the total and toggles the empty view;
 * failures show a toast and mark load-more as failed. Toast texts are read through the application
 * context, and onFailure checks refreshLayout for null before completing the refresh.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFollow;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowersSafeCallback implements Callback<ResponseFollow> {
    final int page;
    private final FollowersListActivity activity;

    FollowersSafeCallback(FollowersListActivity followersListActivity, int page) {
        this.activity = followersListActivity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        activity.refreshLayout.refreshComplete();
        activity.adapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.pageIndex = page;
            // Example: a refresh reply for page 1 drops the old rows, while a reply for page 3
            // appends after pages 1 and 2.
            if (page == 1) {
                activity.users.clear();
            }
            if(response.body().getData()!=null){
                activity.totalCount = response.body().getData().getTotalNumber();
                activity.users.addAll(response.body().getData().getListDTO());
            }
            activity.adapter.notifyDataSetChanged();
            Logger.e("attention",new Gson().toJson(response.body()));
            // A total of zero shows the empty view and hides the follow layout; any other total
            // does the reverse.
            if(activity.totalCount == 0){
                activity.followLayout.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }else{
                activity.followLayout.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.refreshLayout.setLastUpdateTimeKey(FollowersListActivity.class.getName());

        } else {
            ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        // The check lets a failure be handled even if refreshLayout was never bound.
        if(activity.refreshLayout!=null){
            activity.refreshLayout.refreshComplete();
        }
        activity.adapter.loadMoreFail();
        ToastUtil.showShort(BaseApplication.getAppContext().getString(R.string.comment_fail));
    }
}
