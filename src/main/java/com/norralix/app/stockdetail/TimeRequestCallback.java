/*
 * Handles the portrait minute-data response. On a success code, the nested item list is posted to
 * the fragment's handler for updateTimes; other codes change nothing on screen.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimeRequestCallback implements Callback<ResponseStockTime> {
    final TimeChartFragment fragment;

    TimeRequestCallback(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockTime> call, Response<ResponseStockTime> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            final List<TimesNewEntity> timesNewEntity = response.body().getItem().getItem();
            fragment.handler.post(new TimeDataPostRunnable(this, timesNewEntity));
        }
        // Clearing the flag on every outcome lets fetchTimeData run again; if it stayed set, no
        // further data would ever be requested.
        fragment.requesting = false;
    }

    @Override
    public void onFailure(Call<ResponseStockTime> call, Throwable t) {
        fragment.requesting = false;
    }
}
