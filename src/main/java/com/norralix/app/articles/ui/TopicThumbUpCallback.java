/*
 * Applies the reply to a thumb-up on the topic detail screen. A successful reply sets the topic's
 * liked flag and shows the selected thumb icon. Any other reply, and a network failure, show the
 * thumb-fail toast and change nothing.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicThumbUpCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicThumbUpCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // This runs only inside the success branch, so a failed thumb-up leaves the topic
            // unliked and its icon unchanged.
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
