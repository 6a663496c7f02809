/*
 * Handles the balance request queued by CreditsModel.getBalance. When the HTTP response is
 * successful and both the body and its data are non-null, it hands the data to the listener. In
 * every other case onSuccess returns without calling the listener.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBalance;

import retrofit2.Call;
import retrofit2.Response;

class BalanceCallback extends ApiCallback<ResponseBalance> {
    final CreditsModel owner;
    final BaseCallBackListener listener;

    BalanceCallback(CreditsModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseBalance> call, Response<ResponseBalance> response) {
        if (response.isSuccessful()) {
            ResponseBalance bean = response.body();
            if (bean != null && bean.getData() != null)
                listener.onSuccess(bean.getData());
        }

    }
}
