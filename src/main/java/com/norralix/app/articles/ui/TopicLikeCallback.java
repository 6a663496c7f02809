/*
 * Applies the reply to a like on the topic detail screen. On success the topic is marked liked and
 * the icon switches to the selected thumb. A non-success reply or a network failure shows the
 * thumb-fail toast and leaves the icon as it was.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicLikeCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicLikeCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The flag is set together with the icon, so the model and the view agree that the
            // topic is liked.
            activity.topic.setLiked(true);
            activity.likeIconView.setImageResource(R.drawable.comment_detail_thumb_selected);
        } else {
            ToastUtil.showShort(activity.activity.getString(R.string.comment_thumb_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(activity.activity.getString(R.string.comment_thumb_fail));
    }
}
