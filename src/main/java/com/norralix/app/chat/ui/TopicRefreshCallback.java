/*
 * Handles a topic page for InteractAtListActivity like TopicListCallback, but also requires
 * ApiClient.isSuccess on the body. The indicators stop first. A success records the page, clears
 * the topics on page 1 and passes the body to onTopicsLoaded. A rejected body or a network failure
 * toasts a load error and marks load-more failed.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicRefreshCallback implements Callback<ResponseTopic> {

    final InteractAtListActivity activity;
    final int page;

    TopicRefreshCallback(InteractAtListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        activity.refreshLayout.refreshComplete();
        activity.topicAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // Recording the page only here keeps load-more pointed at the page after the last one
            // that loaded.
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
