/*
 * Applies the reply to a favorite request. On success the topic is marked favorited, the first
 * popup menu item becomes 取消收藏, the adapter redraws and a success toast shows. Other replies and
 * network failures show the operate-fail toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicFavoriteCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicFavoriteCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The flag is set only on success, so a failed request leaves the topic's favorited
            // state unchanged.
            activity.topic.setFavorited(true);
            activity.popMenuItems[0] = "取消收藏";
            // Needed so the popup shows the changed popMenuItems label.
            activity.popMenuAdapter.notifyDataSetChanged();
            ToastUtil.showShort(activity.getString(R.string.collect_success));
        } else {
            ToastUtil.showShort(activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.operate_fail));
    }
}
