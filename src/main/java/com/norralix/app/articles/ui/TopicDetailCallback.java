/*
 * Merges a fetched topic detail into the activity and redraws it. The merge depends on the loaded
 * topic's type and on the activity's topicType. If both are 0, or the topic is 1 and the screen is
 * 0, the whole topic is replaced. If both are 1, only the text, the user relation and the device
 * name are copied onto the existing topic. Afterwards a non-null topic refreshes the menu state
 * and is rebound, while a null topic or any failure shows the load-fail toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopicDetail;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicDetailCallback implements Callback<ResponseTopicDetail> {

    final TopicDetailsActivity activity;

    TopicDetailCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseTopicDetail> call, Response<ResponseTopicDetail> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (activity.topic.getType() == 0 && activity.topicType == 0) {
                activity.topic = response.body().getData();
            } else if (activity.topic.getType() == 1 && activity.topicType == 1) {
                // Here the existing topic object is kept, so a null data payload just leaves it as
                // it was before it is rebound.
                if (response.body().getData() != null) {
                    activity.topic.setText(response.body().getData().getText());
                    activity.topic.getUser().setRelation(response.body().getData().getUser().getRelation());
                    activity.topic.setDeviceName(response.body().getData().getDeviceName());
                }
            } else if (activity.topic.getType() == 1 && activity.topicType == 0) {
                activity.topic = response.body().getData();
            }
            // Replacing the topic with getData() can leave it null, and this check catches that
            // before updateMenuState() and bindTopic().
            if (activity.topic != null) {
                activity.updateMenuState();
                activity.bindTopic();
            } else {
                ToastUtil.showShort(activity.getString(R.string.comment_fail));
            }
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseTopicDetail> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.comment_fail));
    }
}
