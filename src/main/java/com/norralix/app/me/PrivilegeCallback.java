/*
 * Saves the user's purchased items through SPUtil under the key "user_privilege" after a
 * successful request. Transport failures and non-success codes leave the stored value untouched.
 */
package com.norralix.app.me;

import com.google.gson.Gson;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PrivilegeCallback implements Callback<ResponsePurchase> {

    final MeFragment fragment;

    PrivilegeCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponsePurchase> call, Response<ResponsePurchase> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponsePurchase responsePurchase = response.body();
            // A non-empty list is saved as Gson JSON, while a null or empty list saves an empty
            // string, so a stale value is overwritten either way.
            if (responsePurchase.getData().getItems() != null) {
                if (responsePurchase.getData().getItems().size() > 0) {
                    SPUtil.putString("user_privilege", new Gson().toJson(responsePurchase.getData().getItems()));
                } else {
                    SPUtil.putString("user_privilege", "");
                }
            } else {
                SPUtil.putString("user_privilege", "");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponsePurchase> call, Throwable t) {
    }
}
