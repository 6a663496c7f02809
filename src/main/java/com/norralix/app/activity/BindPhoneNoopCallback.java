/*
 * Callback for a request whose raw response body is not needed: both success and failure are
 * ignored, so the outcome never reaches the screen.
 */
package com.norralix.app.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneNoopCallback implements Callback<okhttp3.ResponseBody> {
    final BindPhoneActivity activity;

    BindPhoneNoopCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
    }
}
