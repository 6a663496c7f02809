/*
 * Handles the server's reply to removing the user's like from a topic. On a successful status it
 * lowers the topic's like count by one, clears its liked flag and has the owning adapter redraw
 * the like view. Any other status, or a transport failure, only shows the operate-fail toast.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleCancelThumbUpCallback implements Callback<ResponseStatus> {
    final TopicAdapter adapter;
    /**
     * Cast to TextView when the like state is redrawn, so the caller must pass the like-count
     * TextView.
     */
    final View view;
    final Topic topic;

    ArticleCancelThumbUpCallback(TopicAdapter topicAdapter, Topic topic, View view) {
        this.adapter = topicAdapter;
        this.topic = topic;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The count changes only after the server confirms, so a rejected request leaves the
            // local topic untouched.
            this.topic.setLikeNum(this.topic.getLikeNum() - 1);
            this.topic.setLiked(false);
            this.adapter.bindLikeState(this.topic, (TextView) this.view);
            return;
        }
        ToastUtil.showShort(this.adapter.activity.getString(R.string.operate_fail));
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable th) {
        ToastUtil.showShort(this.adapter.activity.getString(R.string.operate_fail));
    }
}
