/*
 * Callback for a contacts request whose outcome has no effect here: both the response and failure
 * bodies are empty, so nothing is shown, reloaded or retried.
 */
package com.norralix.app.me;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoopContactsCallback implements Callback<ResponseBody> { final AddFriendFromContactActivity activity; NoopContactsCallback(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }}
