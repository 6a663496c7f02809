/*
 * Receives the message list requested by MessagePresentImpl.loadData and shows it on the message
 * view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseMessage;

import java.util.List;

class MessageListCallback implements BaseCallBackListener<List<ResponseMessage.MessageList.MessageItem>> {
    final MessagePresentImpl presenter;

      MessageListCallback(MessagePresentImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponseMessage.MessageList.MessageItem> messages) {
        // Messages are passed through unchanged, so an empty list is shown as an empty list.
        this.presenter.view.showMessages(messages);
    }
}
