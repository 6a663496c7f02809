/*
 * Shows the user's WoBi balance: when the balance request returns a success code, the balance from
 * the response data is written to the activity's scoreBalanceText. Other codes leave the text as
 * it was.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBalance;

import retrofit2.Call;
import retrofit2.Response;

class WoBiBalanceCallback extends ApiCallback<ResponseBalance> {

    WoBiBalanceCallback(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onSuccess(Call<ResponseBalance> call, Response<ResponseBalance> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseBalance balance = response.body();
            mActivity.scoreBalanceText.setText(String.valueOf(balance.getData().getBalance()));
        }
    }
}
