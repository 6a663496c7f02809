package com.norralix.app.paper.ui;

import android.util.Log;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockAppList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the activity's app list from the stock app response.
 */
class AppListCallback implements Callback<ResponseStockAppList> {
    final PaperActiviy activity;

    AppListCallback(PaperActiviy activity
    ){
        this.activity=activity;
    }
    @Override
    public void onResponse(Call<ResponseStockAppList> call, Response<ResponseStockAppList> response) {
        Log.i("券商", String.valueOf(response.code()));
        // Only success codes are handled. A null item list, a non-success code or a failure leaves
        // the list empty with no message. Exceptions from showAppList are only printed.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockAppList responseBody = response.body();
            activity.stockApps = responseBody.getItems();
            if (activity.stockApps != null) {
                try {
                    activity.showAppList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onFailure(Call<ResponseStockAppList> call, Throwable t) {

    }
}
