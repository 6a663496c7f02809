/*
 * Handles the server's answer to deleting a feedback item from FeedBackDetailActivity. Only a
 * successful status whose data is the string "ok" counts as deleted: the screen closes and
 * UPDATE_FEED_ACTION is posted on the default EventBus so subscribers can reload.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedBackDeleteCallback implements Callback<ResponseIsSuccess> {

    final FeedBackDetailActivity activity;

    FeedBackDeleteCallback(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsSuccess> call, Response<ResponseIsSuccess> response) {
        // Both checks must pass; a successful status carrying any other data still gets the
        // delete-failure toast, as does a transport failure.
        if (ApiClient.isSuccess(response.body()) && response.body().getData().equals("ok")) {
            ToastUtil.showShort(activity.getString(R.string.delete_success));
            activity.finish();
            EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
        } else {
            ToastUtil.showShort(activity.getString(R.string.delete_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseIsSuccess> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.delete_fail));
    }
}
