/*
 * Handles the server's reply to deleting a topic. On success, a type 0 topic posts "list_update"
 * on the default EventBus so subscribers reload, while other types are removed from the adapter's
 * list in place. Either way a success toast follows. Any other status, or a network failure, shows
 * the delete-fail toast.
 */
package com.norralix.app.articles.adapter;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteTopicCallback implements Callback<ResponseStatus> {
    final TopicAdapter adapter;
    final Topic topic;

    DeleteTopicCallback(TopicAdapter topicAdapter, Topic topic) {
        this.adapter = topicAdapter;
        this.topic = topic;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // A type 0 topic is not removed here; the list changes only when a subscriber reacts
            // to the event.
            if (this.topic.getType() == 0) {
                EventBus.getDefault().post("list_update");
            } else {
                this.adapter.datas.remove(this.topic);
                this.adapter.notifyDataSetChanged();
            }
            ToastUtil.showShort(this.adapter.activity.getString(R.string.delete_success));
            return;
        }
        ToastUtil.showShort(this.adapter.activity.getString(R.string.delete_fail));
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable th) {
        ToastUtil.showShort(this.adapter.activity.getString(R.string.delete_fail));
    }
}
