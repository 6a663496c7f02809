/*
 * Retrofit callback for HomeFragment's real-trade-number request; it reads the result only when
 * the response succeeds and the fragment is still attached.
 */
package com.norralix.app.home;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRealTradeNum;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RealTradeNumCallback implements Callback<ResponseRealTradeNum> {
    final HomeFragment fragment;

    RealTradeNumCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }


    @Override
    public void onResponse(Call<ResponseRealTradeNum> call, Response<ResponseRealTradeNum> response) {
        // getActivity() is null once the fragment has been detached, so a late response is dropped
        // here.
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (ApiClient.isSuccess(response.body())) {
            response.body().getItem();
        }
    }

    @Override
    public void onFailure(Call<ResponseRealTradeNum> call, Throwable t) {

    }
}
