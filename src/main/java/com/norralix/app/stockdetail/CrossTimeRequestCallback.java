/*
 * Receives the landscape fragment's minute-data response. For a success code it unwraps the nested
 * item list and posts it to the fragment's handler, where CrossTimeDataPostRunnable passes it to
 * updateTimes.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CrossTimeRequestCallback implements Callback<ResponseStockTime> {
    final TimeChartCrossFragment fragment;

    CrossTimeRequestCallback(TimeChartCrossFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockTime> call, Response<ResponseStockTime> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            final List<TimesNewEntity> timesNewEntity = response.body().getItem().getItem();
            fragment.handler.post(new CrossTimeDataPostRunnable(this, timesNewEntity));
        }
    }

    /**
     * Failures are dropped without a retry, so the chart keeps whatever it last showed.
     */
    @Override
    public void onFailure(Call<ResponseStockTime> call, Throwable t) {
    }
}
