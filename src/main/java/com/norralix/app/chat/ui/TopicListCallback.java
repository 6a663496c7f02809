/*
 * Handles one page of topics for InteractAtListActivity, stopping the refresh and load-more
 * indicators first. Any HTTP 2xx reply records the page, clears the topics for page 1 and hands
 * the body to onTopicsLoaded. Other replies and network failures toast a load error and flag
 * load-more as failed.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicListCallback implements Callback<ResponseTopic> {

    final InteractAtListActivity activity;
    final int page;

    TopicListCallback(InteractAtListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        activity.refreshLayout.refreshComplete();
        activity.topicAdapter.loadMoreComplete();
        // Only the HTTP status is checked here, not ApiClient.isSuccess on the body.
        if (response.isSuccessful()) {
            activity.page = page;
            if (page == 1) {
                activity.topics.clear();
            }
            ResponseTopic interact = response.body();
            activity.onTopicsLoaded(interact);
        } else {
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.topicAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.topicAdapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
