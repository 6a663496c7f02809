/*
 * Receives the dingpan message list that MessageDetailPresenterImpl requests when message type 1
 * is selected, and passes it to the message detail view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;

import java.util.List;

 class DingpanMessageCallback implements BaseCallBackListener<List<RepsonseDingpanMessage.DataBeanX>> {
    final MessageDetailPresenterImpl presenter;

      DingpanMessageCallback(MessageDetailPresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<RepsonseDingpanMessage.DataBeanX> dingpanMessages) {
        // Messages are forwarded as received, with no filtering or null check.
        this.presenter.view.showDingpanMessages(dingpanMessages);
    }
}
