/*
 * Handles the reply to the access report sent when a list item is tapped. It only logs the HTTP
 * status code and ignores failures.
 */
package com.norralix.app.paper.ui;

import com.norralix.app.util.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppClickCallback implements Callback<ResponseBody> {
    final PaperActiviy activity;

    AppClickCallback(PaperActiviy activity
    ){
        this.activity=activity;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Logger.e("StockCode=" + response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
