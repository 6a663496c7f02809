/*
 * Applies the reply to a cancel-like request on the topic detail screen. On success the topic is
 * marked not liked and the icon goes back to the plain thumb. A non-success reply or a network
 * failure only shows the operate-fail toast and leaves both unchanged.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicCancelLikeCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicCancelLikeCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The model flag and the icon change together, so the topic's liked state and what the
            // view shows stay in step.
            activity.topic.setLiked(false);
            activity.likeIconView.setImageResource(R.drawable.comment_detail_thumb);
        } else {
            ToastUtil.showShort(activity.activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(activity.activity.getString(R.string.operate_fail));
    }
}
