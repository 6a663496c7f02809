/*
 * Callback for a request whose response body is not read. Whatever the outcome, success code,
 * error code or network failure, the activity then reloads its friend list through loadFriendList.
 * Only an error code adds a toast with the status code; a failure shows none.
 */
package com.norralix.app.me;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.norralix.app.network.ApiClient;

class ContactsCallback implements Callback<ResponseBody> { final AddFriendFromContactActivity activity; ContactsCallback(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            activity.loadFriendList();
        } else {
            Toast.makeText(activity, "获取失败" + response.code(), Toast.LENGTH_SHORT).show();
            activity.loadFriendList();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loadFriendList();

    }}
