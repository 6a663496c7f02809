/*
 * Receives the coin activity list requested by CreditsModel.getWocoinList. On a successful HTTP
 * response it hands the list to the listener, but only when the list is non-empty. A null or empty
 * list leads to no listener call.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;

import retrofit2.Call;
import retrofit2.Response;

class WocoinCallback extends ApiCallback<ResponseCreditsGetWocoin> {
    final CreditsModel owner;
    final BaseCallBackListener listener;

    WocoinCallback(CreditsModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseCreditsGetWocoin> call, Response<ResponseCreditsGetWocoin> response) {
        if (response.isSuccessful()) {
            ResponseCreditsGetWocoin bean = response.body();
            if (bean.getData() != null && bean.getData().size() > 0) {
                listener.onSuccess(bean.getData());
            }
        }

    }
}
