/*
 * Reports the result of publishing new feedback from FeedBackEditActivity. Success shows a fixed
 * "publish succeeded" toast, closes the editor and posts UPDATE_FEED_ACTION on the default
 * EventBus. A session-conflict status shows the forbid_say message and keeps the editor open.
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

class FeedBackEditPublishCallback implements Callback<ResponseStatus> {

    final FeedBackEditActivity activity;

    FeedBackEditPublishCallback(FeedBackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort("发布成功！");
            activity.finish();
            EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
        } else if (ApiClient.isSessionConflict(response.body())) {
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
