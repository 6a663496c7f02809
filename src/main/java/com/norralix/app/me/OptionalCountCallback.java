/*
 * Writes the total item count from the API into the fragment's count view when the response code
 * is a success. Transport failures and other codes leave the view as it was.
 */
package com.norralix.app.me;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OptionalCountCallback implements Callback<ResponseOptional> {
    final MeFragment fragment;

    OptionalCountCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseOptional> call, Response<ResponseOptional> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseOptional optional = response.body();
            // Appending "" turns the total into text, e.g. 12 becomes "12".
            fragment.optionalCountView.setText(optional.getTotalItems() + "");
        }
    }

    @Override
    public void onFailure(Call<ResponseOptional> call, Throwable t) {
    }
}
