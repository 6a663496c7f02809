/*
 * Passes the number from a successful reply to the fragment's notifyMainTab; any other reply and
 * any network failure are ignored.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseNumber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NumberCallback implements Callback<ResponseNumber> {
    private final DynamicFragment owner;

    NumberCallback(DynamicFragment dynamicFragment) {
        this.owner = dynamicFragment;
    }

    @Override
    public void onResponse(Call<ResponseNumber> call, Response<ResponseNumber> response) {
        if (ApiClient.isSuccess(response.body())) {
            // The isSuccess check runs first, so the body read here belongs to a successful reply.
            int data = response.body().getData();
            owner.notifyMainTab(data);
        }

    }

    @Override
    public void onFailure(Call<ResponseNumber> call, Throwable t) {

    }
}
