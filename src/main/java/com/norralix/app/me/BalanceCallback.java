/*
 * Shows the coin balance from the API in the fragment's balance view. When the balance is 300 or
 * more, it asks the hosting activity, cast to BaseDialogActivity, to run its coin-exchange check.
 */
package com.norralix.app.me;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBalance;

import retrofit2.Call;
import retrofit2.Response;

class BalanceCallback extends ApiCallback<ResponseBalance> {
    final MeFragment fragment;

    BalanceCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseBalance> call, Response<ResponseBalance> response) {
        ResponseBalance balance = response.body();
        // A response whose data is null leaves the view unchanged and skips the exchange check.
        if (balance.getData() != null) {
            int score = balance.getData().getBalance();
            fragment.balanceView.setText(score + "");
            if (score >= 300) {
                if (fragment.getActivity() != null) {
                    ((BaseDialogActivity) fragment.getActivity()).checkCoinExchange();
                }
            }
        }
    }
}
