/*
 * Retrofit callback that accepts a raw response body and does nothing with it: both onResponse and
 * onFailure have empty bodies, so neither success nor failure changes the activity or shows
 * anything.
 */
package com.norralix.app.chat.ui;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忽略请求结果的回调
 */
class AddPhoneFriendIgnoreCallback implements Callback<ResponseBody> {
    /**
     * 拥有引用
     */
    final AddPhoneFriendActivity activity;

    AddPhoneFriendIgnoreCallback(AddPhoneFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
