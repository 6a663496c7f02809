/*
 * Retrofit callback that reads the unread count from a successful body and writes it into
 * StockActivity's badge view. A failure, or a body that isn't successful, leaves the badge as it
 * was.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Updates StockActivity's unread comment badge: zero hides it, counts above 99 show "99".
 */
class UnreadCountCallback implements Callback<ResponseCount> {
    final StockActivity activity;

    UnreadCountCallback(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseCount> call, Response<ResponseCount> response) {
        if (ApiClient.isSuccess(response.body())) {
            int count = response.body().getData();
            // A null badge view means there is nothing to update, so the count is dropped.
            if (activity.commentUnreadCount == null) {
                return;
            }
            if (count == 0) {
                activity.commentUnreadCount.setVisibility(View.GONE);
            } else {
                activity.commentUnreadCount.setVisibility(View.VISIBLE);
                // For example, 150 shows "99" and 7 shows "7".
                activity.commentUnreadCount.setText(count > 99 ? "99" : count + "");
            }
        }
    }

    /**
     * Failures leave the badge unchanged.
     */
    @Override
    public void onFailure(Call<ResponseCount> call, Throwable t) {
    }
}
