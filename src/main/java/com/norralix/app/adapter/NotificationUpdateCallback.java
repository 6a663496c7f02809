/*
 * Receives the result of the read-state request sent by MessageIndexItemListener. When
 * ApiClient.isSuccessCode accepts the response code, it posts EventType.MESSAGEREAD on the default
 * EventBus so subscribers can react. A rejected code or a network failure posts nothing.
 */
package com.norralix.app.adapter;

import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationUpdateCallback implements Callback<ResponseBody> {
    final MessageIndexItemListener listener;

    NotificationUpdateCallback(MessageIndexItemListener messageIndexItemListener) {
        this.listener = messageIndexItemListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            EventBus.getDefault().post(EventType.MESSAGEREAD);
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
