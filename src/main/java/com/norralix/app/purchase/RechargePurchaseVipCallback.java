/*
 * Loads the VIP promotion images. An HTTP success code with non-null data and non-null content
 * replaces the activity's image list and refreshes the banner. Failures and incomplete bodies
 * leave the current images unchanged.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseVipPropaganda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RechargePurchaseVipCallback implements Callback<ResponseVipPropaganda> {
    final RechargePurchaseActivity activity;

    RechargePurchaseVipCallback(RechargePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseVipPropaganda> call, Response<ResponseVipPropaganda> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseVipPropaganda propaganda = response.body();
            // Both levels are checked, so a body without data, or data without content, doesn't
            // reach the banner.
            if (propaganda.getData() != null && propaganda.getData().getContent() != null) {
                activity.propagandaImages = propaganda.getData().getContent();
                activity.updateBanner();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseVipPropaganda> call, Throwable t) {

    }
}
