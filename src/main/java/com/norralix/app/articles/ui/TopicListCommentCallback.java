/*
 * Handles the reply to a comment posted from TopicListActivity. Success sets isListEmpty to true
 * and posts "list_update" on EventBus. A session conflict shows the forbid-say message, and any
 * other body or a transport failure shows the submit failure toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicListCommentCallback implements Callback<ResponseStatus> {

    final TopicListActivity activity;

    TopicListCommentCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // TopicListRefreshHandler allows a pull only while isListEmpty is true, so setting it
            // here re-enables pulling on the list.
            activity.isListEmpty = true;
            EventBus.getDefault().post("list_update");
            return;
        }
        if (ApiClient.isSessionConflict(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
    }
}
