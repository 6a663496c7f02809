/*
 * Fills the unread comment badge on PortfolioDetailActivity from a count reply and hides the badge
 * at zero. Network failures are ignored and leave the badge as it was.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountBadgeCallback2 implements Callback<ResponseCount> {
    final PortfolioDetailActivity activity;

    CountBadgeCallback2(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<ResponseCount> call, Response<ResponseCount> response) {
        if (ApiClient.isSuccess(response.body())) {
            int count = response.body().getData();
            // A null badge view ends the method with nothing shown. Success here is judged from
            // the body through ApiClient.isSuccess, not from the status code.
            if (activity.commentUnreadCount == null) {
                return;
            }
            if (count == 0) {
                activity.commentUnreadCount.setVisibility(View.GONE);
            } else {
                activity.commentUnreadCount.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, so 150 shows as "99" while 42 shows as "42".
                activity.commentUnreadCount.setText(count > 99 ? "99" : count + "");
            }
        }
    }

    public void onFailure(Call<ResponseCount> call, Throwable throwable) {
    }
}
