/*
 * Handles a topic page through ApiCallback. On success the indicators stop; if ApiClient.isSuccess
 * accepts the body, the page is recorded, page 1 clears the topics and the body goes to
 * onTopicsLoaded. A rejected body only stops the indicators.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;

import retrofit2.Call;
import retrofit2.Response;

class TopicPageCallback extends ApiCallback<ResponseTopic> {

    final InteractAtListActivity activity;
    final int page;

    TopicPageCallback(InteractAtListActivity activity, int page) {
        super();
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        activity.refreshLayout.refreshComplete();
        activity.topicAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.page = page;
            if (page == 1) {
                activity.topics.clear();
            }
            ResponseTopic interact = response.body();
            activity.onTopicsLoaded(interact);
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        // The superclass's failure handling runs first, then the indicators stop and load-more is
        // marked failed.
        super.onFailure(call, t);
        activity.refreshLayout.refreshComplete();
        activity.topicAdapter.loadMoreFail();
    }
}
