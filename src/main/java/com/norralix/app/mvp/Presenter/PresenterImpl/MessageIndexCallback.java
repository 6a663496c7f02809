/*
 * Receives index messages requested by MessageDetailPresenterImpl.loadMessageDetail and shows them
 * on the view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseMessageIndex;

import java.util.List;

 class MessageIndexCallback implements BaseCallBackListener<List<ResponseMessageIndex.IndexBean>> {
    final MessageDetailPresenterImpl presenter;

      MessageIndexCallback(MessageDetailPresenterImpl presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponseMessageIndex.IndexBean> indexMessages) {
        // The list reaches the view as returned, with no null or size check.
        this.presenter.view.showIndexMessages(indexMessages);
    }
}
