/*
 * Handles the reply to a request that removes a thumb from the topic detail screen. A successful
 * reply clears the topic's liked flag and restores the unselected thumb image. Any other reply,
 * and a network failure, show the operate-fail toast and change nothing.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicCancelThumbCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicCancelThumbCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // Both the flag and the icon are updated only inside the success branch, so a failure
            // leaves the topic still marked liked.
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
