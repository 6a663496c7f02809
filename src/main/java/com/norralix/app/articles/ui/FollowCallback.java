/*
 * Handles the server reply to following the user shown on PersonCenterActivity1. Only a successful
 * envelope with a true data flag counts. The relation button then shows the cancel-attention
 * label, the profile is reloaded and the relation state is toggled. Any other reply, or a
 * transport failure, shows the follow-failed toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowCallback implements Callback<ResponseIsOrNot> {
    final PersonCenterActivity1 activity;

    FollowCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            activity.relationButton.setText(activity.getString(R.string.person_center_cancel_attention));
            activity.loadUserInfo();
            // Runs once per confirmed change. UnfollowCallback makes the same call for the reverse
            // direction.
            activity.toggleRelationState();
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_add_attention_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.comment_add_attention_fail));
    }
}
