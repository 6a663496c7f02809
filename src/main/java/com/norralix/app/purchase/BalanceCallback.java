/*
 * Loads the user's balance into PurchaseActivity and picks which purchase state to show. The
 * balance is stored in activity.retryCount and copied to the pay fragment and the score text. It
 * is then compared with the product's score price.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBalance;

import retrofit2.Call;
import retrofit2.Response;

class BalanceCallback extends ApiCallback<ResponseBalance> {
    final PurchaseActivity activity;

    BalanceCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseBalance> call, Response<ResponseBalance> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseBalance balanceRes = response.body();
            activity.retryCount = balanceRes.getData().getBalance();
            activity.payFragment.setWobiText(activity.retryCount);
            activity.scoreText.setText(String.valueOf(activity.retryCount));
            // Strictly greater means the balance is short: with a price of 50 and a balance of 50
            // the order can be submitted, while a balance of 49 shows the insufficient-score view.
            if (activity.productDesc.getScore() > activity.retryCount) {
                activity.showInsufficientScore();
            } else {
                activity.showSubmitOrderEnabled();
            }
        }
    }
}
