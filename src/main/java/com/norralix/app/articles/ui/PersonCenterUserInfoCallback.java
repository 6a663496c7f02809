/*
 * Refreshes PersonCenterActivity1 with the latest user record. It also caches the record under
 * key_store_user_info and posts UPDATEICONANDNAME on the default EventBus so subscribers can
 * refresh.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonCenterUserInfoCallback implements Callback<ResponseUserNew> {
    final PersonCenterActivity1 activity;

    PersonCenterUserInfoCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
        // Only the HTTP status code decides success. Other codes and transport failures change
        // nothing.
        if (ApiClient.isSuccessCode(response.code())) {
            User user = response.body().getData();
            activity.updateUserInfo(user);
            // The record is cached before the event is posted.
            SPUtil.putObject("key_store_user_info", user);
            EventBus.getDefault().post(EventType.UPDATEICONANDNAME);
        }
    }

    @Override
    public void onFailure(Call<ResponseUserNew> call, Throwable t) {
    }
}
