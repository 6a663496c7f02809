package com.norralix.app.chat.ui;

import com.norralix.app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every outcome, whether a success code, an error code or a network failure, calls loadContactsList.
 * The body is never read.
 */
class AddPhoneFriendCallback implements Callback<okhttp3.ResponseBody> {

    final AddPhoneFriendActivity activity;

    AddPhoneFriendCallback(AddPhoneFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            activity.loadContactsList();
        } else {
            activity.loadContactsList();
        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        activity.loadContactsList();
    }
}
