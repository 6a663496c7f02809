/*
 * Puts the total item count from a ResponseOptional reply into PersonCenterActivity1's
 * optionalCountView as text.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonCenterFollowCountCallback implements Callback<ResponseOptional> {
    final PersonCenterActivity1 activity;

    PersonCenterFollowCountCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseOptional> call, Response<ResponseOptional> response) {
        // Only the HTTP status code is checked here. Any other status, and any transport failure,
        // leaves the view unchanged because onFailure is empty.
        if (ApiClient.isSuccessCode(response.code())) {
            activity.optionalCountView.setText("" + String.valueOf(response.body().getTotalItems()));
        }
    }

    @Override
    public void onFailure(Call<ResponseOptional> call, Throwable t) {
    }
}
