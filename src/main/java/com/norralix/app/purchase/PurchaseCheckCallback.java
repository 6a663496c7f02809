/*
 * Asks the server whether the purchase went through and reports the answer to
 * activity.handleAliPayResult as "success" or "false", re-enabling the submit button on the
 * success and network-failure paths.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PurchaseCheckCallback implements Callback<ResponseIsOrNot> {
    final PurchaseActivity activity;

    PurchaseCheckCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        // isSuccess checks the body, not the HTTP code, and only then is the data flag read; the
        // loading dialog is not dismissed on this path, unlike the two failure paths.
        if (ApiClient.isSuccess(response.body())) {
            activity.submitPayButton.setEnabled(true);
            if (response.body().isData()) {
                activity.handleAliPayResult("success");
            } else {
                activity.handleAliPayResult("false");
            }
        } else {
            activity.loadingDialog.dismiss();
            activity.handleAliPayResult("false");
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        // A network failure is reported exactly like an unsuccessful body, with the button
        // re-enabled as well.
        activity.loadingDialog.dismiss();
        activity.submitPayButton.setEnabled(true);
        activity.handleAliPayResult("false");
    }
}
