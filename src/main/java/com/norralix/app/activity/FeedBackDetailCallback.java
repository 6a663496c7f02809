/*
 * Receives the feedback detail for FeedBackDetailActivity. On a successful response the payload is
 * stored in the activity's feedBackDetail field and bindDetail is called to render it. An
 * unsuccessful status or a transport failure only shows the load-failure toast and leaves the
 * activity's detail as it was.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFeedBackDetail;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedBackDetailCallback implements Callback<ResponseFeedBackDetail> {

    final FeedBackDetailActivity activity;

    FeedBackDetailCallback(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseFeedBackDetail> call, Response<ResponseFeedBackDetail> response) {
        if (ApiClient.isSuccess(response.body())) {
            activity.feedBackDetail = response.body().getData();
            activity.bindDetail();
        } else {
            ToastUtil.showShort(activity.getString(R.string.load_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseFeedBackDetail> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
