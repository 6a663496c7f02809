/*
 * Passes the user data from a successful query envelope to PersonCenterActivity1.updateUserInfo. A
 * failure envelope is ignored, and a transport failure is only logged.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUser;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonCenterQueryCallback implements Callback<ResponseUser> {
    final PersonCenterActivity1 activity;

    PersonCenterQueryCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
        if (ApiClient.isSuccess(response.body())) {
            activity.updateUserInfo(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<ResponseUser> call, Throwable t) {
        Logger.e("person", "查询详情失败");
    }
}
