/*
 * Shows a toast when a logout request fails. The response body is not read, and neither is the
 * stored fragment.
 */
package com.norralix.app.me;

import com.norralix.app.network.ApiClient;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutCallback2 implements Callback<ResponseBody> {
    final MeFragment fragment;

    LogoutCallback2(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A success code or a 401 passes silently; any other code, and any transport failure
        // below, shows the same toast.
        if (!ApiClient.isSuccessCode(response.code()) && response.code() != 401) {
            ToastUtil.showShort("退出失败，请重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ToastUtil.showShort("退出失败，请重试！");
    }
}
