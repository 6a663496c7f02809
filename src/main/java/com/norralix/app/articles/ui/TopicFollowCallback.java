/*
 * Handles the reply to a follow request. Only a successful reply whose data flag is true restyles
 * followView as followed, with grey text and the layout_say_bg background. Anything else shows the
 * follow-fail toast, including a successful reply with a false flag and a network failure.
 */
package com.norralix.app.articles.ui;

import android.graphics.Color;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicFollowCallback implements Callback<ResponseIsOrNot> {

    final TopicDetailsActivity activity;

    TopicFollowCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        // The && short-circuits, so isData() is read only once isSuccess() has passed.
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            activity.followView.setText("√已关注");
            activity.followView.setTextColor(Color.parseColor("#929292"));
            activity.followView.setBackgroundResource(R.drawable.layout_say_bg);
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_add_attention_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.comment_add_attention_fail));
    }
}
