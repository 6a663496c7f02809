/*
 * Callback for a QuickloginActivity request whose reply is not used, so both the response and any
 * failure are ignored.
 */
package com.norralix.app.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuickLoginEmptyCallback implements Callback<okhttp3.ResponseBody> {
    final QuickloginActivity activity;

    QuickLoginEmptyCallback(QuickloginActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
    }

    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable throwable) {
    }
}
