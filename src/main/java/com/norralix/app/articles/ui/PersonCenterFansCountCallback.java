/*
 * Writes the total item count from a ResponseOptional reply into PersonCenterActivity1's
 * optionalCountView.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonCenterFansCountCallback implements Callback<ResponseOptional> {
    final PersonCenterActivity1 activity;

    PersonCenterFansCountCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseOptional> call, Response<ResponseOptional> response) {
        // Success is judged by the HTTP status code alone, not by a body envelope. Non-success
        // codes and transport failures leave the label as it was.
        if (ApiClient.isSuccessCode(response.code())) {
            activity.optionalCountView.setText("" + String.valueOf(response.body().getTotalItems()));
        }
    }

    @Override
    public void onFailure(Call<ResponseOptional> call, Throwable t) {
    }
}
