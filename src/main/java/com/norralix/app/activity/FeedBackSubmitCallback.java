/*
 * Handles the response to feedback submitted from FeedBackActivity. Whatever the outcome,
 * including a transport failure, it re-enables load-more on feedAdapter and posts
 * UPDATE_FEED_ACTION on the default EventBus so the feed is refreshed. The branches differ only in
 * the toast: none on success, forbid_say for a session conflict, and the submit-failure message
 * otherwise.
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

class FeedBackSubmitCallback implements Callback<ResponseStatus> {

    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        // Each branch restores load-more to enabled before posting the refresh event, so the list
        // can page again after the reload.
        if (ApiClient.isSuccess(response.body())) {
            activity.feedAdapter.setEnableLoadMore(true);
            EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
        } else if (ApiClient.isSessionConflict(response.body())) {
            activity.feedAdapter.setEnableLoadMore(true);
            EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
        } else {
            activity.feedAdapter.setEnableLoadMore(true);
            EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
            ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        activity.feedAdapter.setEnableLoadMore(true);
        EventBus.getDefault().post(FeedBackActivity.UPDATE_FEED_ACTION);
        ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
    }
}
