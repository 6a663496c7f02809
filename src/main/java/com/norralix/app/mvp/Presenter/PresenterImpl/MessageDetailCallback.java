/*
 * Receives view messages for any selected message type other than 1 and shows them on the message
 * detail view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseViewMessage;

import java.util.List;

class MessageDetailCallback implements BaseCallBackListener<List<ResponseViewMessage.MessageDetailBean>> {
    final MessageDetailPresenterImpl presenter;

      MessageDetailCallback(MessageDetailPresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponseViewMessage.MessageDetailBean> details) {
        // The details are forwarded as received, including an empty list.
        this.presenter.view.showMessageDetails(details);
    }
}
