/*
 * When the HTTP code counts as success, passes the data string of the ResponseAliSign reply
 * straight to activity.handleWxPayResult; other codes leave the activity untouched.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAliSign;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AliSignCallback implements Callback<ResponseAliSign> {
    final PurchaseActivity activity;

    AliSignCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAliSign> call, Response<ResponseAliSign> response) {
        // Unlike AliOrderCallback, nothing here re-enables the submit button, so any change in the
        // activity comes only from handleWxPayResult.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseAliSign aliSignRes = response.body();
            String data = aliSignRes.getData();
            activity.handleWxPayResult(data);
        }
    }

    @Override
    public void onFailure(Call<ResponseAliSign> call, Throwable t) {

    }
}
