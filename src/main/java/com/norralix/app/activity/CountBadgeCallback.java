/*
 * Shows the unread comment count from the response in activity.unreadCommentCount and hides the
 * badge when the count is zero. Failures and unsuccessful bodies leave the badge unchanged.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountBadgeCallback implements Callback<ResponseCount> {
    final MarKetActivity activity;

    CountBadgeCallback(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onResponse(Call<ResponseCount> call, Response<ResponseCount> response) {
        if (ApiClient.isSuccess(response.body())) {
            int count = response.body().getData();
            // With no badge view, the count is read and then dropped.
            if (this.activity.unreadCommentCount == null) {
                return;
            }
            if (count == 0) {
                this.activity.unreadCommentCount.setVisibility(View.GONE);
                return;
            }
            this.activity.unreadCommentCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows "99", and 7 shows "7".
            this.activity.unreadCommentCount.setText(count > 99 ? "99" : "" + count);
        }
    }

    @Override
    public void onFailure(Call<ResponseCount> call, Throwable t) {
    }
}
