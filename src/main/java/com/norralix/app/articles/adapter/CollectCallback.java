/*
 * Handles the server's reply to a favorite request created by TopicAdapter.collectTopic. Success
 * shows collect_success and sets the topic's favorited flag, so the next action menu shows "取消收藏".
 * An unsuccessful body or a transport failure shows operate_fail.
 */
package com.norralix.app.articles.adapter;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollectCallback implements Callback<ResponseStatus> {
    final TopicAdapter adapter;

    final Topic topic;

    CollectCallback(TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, final Response<ResponseStatus> response) {
        // body() is null when the HTTP status is not 2xx, so error statuses reach
        // ApiClient.isSuccess with a null argument.
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort(adapter.activity.getString(R.string.collect_success));
            // This flag drives the menu's first label in TopicAdapter.showActionMenu.
            topic.setFavorited(true);
        } else {
            ToastUtil.showShort(adapter.activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(adapter.activity.getString(R.string.operate_fail));
    }
}
