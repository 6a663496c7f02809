/*
 * Handles the server's reply to a pay-message delete request made by MessageModel. A successful
 * HTTP response reports 5 to the listener, the same message type the delete was made for. An
 * unsuccessful response calls no listener method.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseDelPayMessage;

import retrofit2.Call;
import retrofit2.Response;

class DeletePayMessageCallback extends ApiCallback<ResponseDelPayMessage> {
    final MessageModel model;
    final BaseCallBackListener listener;

    DeletePayMessageCallback(MessageModel model, BaseCallBackListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseDelPayMessage> call, Response<ResponseDelPayMessage>
            response) {
        if (response.isSuccessful()) {
            model.getCachedPayMessages(5);
            listener.onSuccess(5);
        }
    }
}
