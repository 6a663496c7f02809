/*
 * Retrofit callback for the IM sig request from IMManager.refreshImSig. On a success status with a
 * body item, it writes the new sig into the stored login user and calls login2(false), skipping
 * the already-logged-in check. A failed request or a non-success status changes nothing and starts
 * no login.
 */
package com.norralix.app.chat.tencentim;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseImSig;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ImSigCallback implements Callback<ResponseImSig> {

    ImSigCallback() {
    }

    @Override
    public void onResponse(Call<ResponseImSig> call, Response<ResponseImSig> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            if (response.body() != null && response.body().getItem() != null) {
                String imSig = response.body().getItem().getImSig();
                User loginUser = SPUtil.getObject("key_store_user_info", User.class);
                loginUser.setImSig(imSig);
                SPUtil.putObject("key_store_user_info", loginUser);
                //立即获取完sig跟业务服务器同步后调用im的登入方式
                IMManager.getInstance().login2(false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseImSig> call, Throwable t) {
    }
}
