/*
 * Handles the async nickname lookup result by opening the user's profile or showing a toast.
 */
package com.norralix.app.articles;

import android.app.Activity;
import android.content.Context;

import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUser;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit on Android delivers these callbacks on the main thread, so starting an activity and
 * showing toasts here runs on the UI thread.
 */
final class UserSearchCallback implements Callback<ResponseUser> {
    final Context context;

    UserSearchCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
        // Three outcomes: success with a user opens the profile, success with no user shows the
        // not-found toast, and anything else shows the retry toast.
        if (ApiClient.isSuccess(response.body())) {
            User user = response.body().getData();
            if (user != null) {
                // The stored Context must be an Activity or this cast throws. It comes from the
                // clicked TextView's getContext().
                PersonCenterActivity1.start((Activity) this.context, user.getUserId(), user.getNickName());
            } else {
                ToastUtil.showShort("未查询到该用户～");
            }
        } else {
            ToastUtil.showShort("查询遇到问题，请稍后重试～");
        }

    }

    @Override
    public void onFailure(Call<ResponseUser> call, Throwable t) {
        // Network or conversion failures show the same retry toast as a failed response.
        ToastUtil.showShort("查询遇到问题，请稍后重试～");
    }
}
