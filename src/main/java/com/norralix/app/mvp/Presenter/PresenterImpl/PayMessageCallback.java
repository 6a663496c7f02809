/*
 * Receives pay messages requested by MessageDetailPresenterImpl.loadMessages and shows them on the
 * view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponsePayMessage;

import java.util.List;

 class PayMessageCallback implements BaseCallBackListener<List<ResponsePayMessage.MessageBean>> {
    final MessageDetailPresenterImpl presenter;

      PayMessageCallback(MessageDetailPresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponsePayMessage.MessageBean> payMessages) {
        // The list is forwarded as received, including when it is empty.
        this.presenter.view.showPayMessages(payMessages);
    }
}
