/*
 * Reports the result of sending a reply from FeedBackEditActivity. Success shows the send-success
 * message, closes the editor and posts the plain string "update_feed_replay" on the default
 * EventBus, a different event from the UPDATE_FEED_ACTION used for new posts. A session-conflict
 * status shows forbid_say, and other failures show the send-failure message; both leave the editor
 * open.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedBackEditReplyCallback implements Callback<ResponseStatus> {

    final FeedBackEditActivity activity;

    FeedBackEditReplyCallback(FeedBackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_send_success));
            activity.finish();
            EventBus.getDefault().post("update_feed_replay");
        } else if (ApiClient.isSessionConflict(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_send__fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.comment_edit_send__fail));
    }
}
