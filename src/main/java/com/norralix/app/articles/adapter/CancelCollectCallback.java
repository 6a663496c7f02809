/*
 * Handles the server's reply to an unfavorite request. Success shows a toast and clears the
 * topic's favorited flag, so showActionMenu offers "收藏" again the next time it opens. Any other
 * reply or a transport failure shows the operate_fail message.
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

class CancelCollectCallback implements Callback<ResponseStatus> {
    final TopicAdapter adapter;
    final Topic topic;

    CancelCollectCallback(TopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        // Retrofit leaves body() null for non-2xx responses, so an HTTP error is judged by
        // ApiClient.isSuccess like any other unsuccessful status.
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort("取消成功");
            // Only the model flag changes; nothing is redrawn here, because the flag matters only
            // when the menu is rebuilt.
            topic.setFavorited(false);
        } else {
            ToastUtil.showShort(adapter.activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(adapter.activity.getString(R.string.operate_fail));
    }
}
