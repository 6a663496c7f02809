/*
 * Handles the reply to an unfavorite request for the topic on TopicDetailsActivity. Success clears
 * the topic's favorited flag, resets the menu label and shows a fixed confirmation text. Any other
 * outcome shows operate_fail.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicDetailsFavoriteCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicDetailsFavoriteCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The flag and menu label change only after the server confirms, so a failed call
            // leaves both as they were.
            activity.topic.setFavorited(false);
            // Resets the first entry of popMenuItems so that the action reads "收藏" again.
            activity.popMenuItems[0] = "收藏";
            ToastUtil.showShort("取消成功");
            return;
        }
        ToastUtil.showShort(activity.getString(R.string.operate_fail));
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable throwable) {
        ToastUtil.showShort(activity.getString(R.string.operate_fail));
    }
}
