/*
 * Handles the server reply to cancelling a follow on PersonCenterActivity1, the reverse of
 * FollowCallback. A successful envelope with a true data flag puts the add-attention label back on
 * the relation button, reloads the profile and calls toggleRelationState. Anything else shows a
 * cancel-failed toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnfollowCallback implements Callback<ResponseIsOrNot> {
    final PersonCenterActivity1 activity;

    UnfollowCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            activity.relationButton.setText(activity.getString(R.string.comment_add_attention));
            activity.loadUserInfo();
            // Called only after the server confirms the change, matching the call in
            // FollowCallback.
            activity.toggleRelationState();
        } else {
            ToastUtil.showShort("取消失败");
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        ToastUtil.showShort("取消失败");
    }
}
