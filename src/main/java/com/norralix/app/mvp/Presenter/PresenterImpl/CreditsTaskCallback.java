package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseCreditsTask;

 class CreditsTaskCallback implements BaseCallBackListener<ResponseCreditsTask.DataBean> {
    final CreditsTaskPresenterImpl presenter;

      CreditsTaskCallback(CreditsTaskPresenterImpl paramCreditsTaskPresenter) {
      this.presenter = paramCreditsTaskPresenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(ResponseCreditsTask.DataBean paramDataBean) {
      // A null or empty item list shows nothing, so the view keeps its previous tasks. The data
      // bean itself must not be null.
      if (paramDataBean.getItems() != null && paramDataBean.getItems().size() > 0)
        this.presenter.view.showTask(paramDataBean);
    }
  }
