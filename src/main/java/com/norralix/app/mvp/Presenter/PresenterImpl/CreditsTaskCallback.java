/*
 * Receives the credit task data requested by CreditsTaskPresenterImpl.loadData and shows it only
 * when it holds at least one item.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseCreditsTask;

 class CreditsTaskCallback implements BaseCallBackListener<ResponseCreditsTask.DataBean> {
    final CreditsTaskPresenterImpl presenter;

      CreditsTaskCallback(CreditsTaskPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(ResponseCreditsTask.DataBean taskData) {
      // Data whose items are null or empty is dropped. For example, a reply with zero items leaves
      // the view untouched.
      if (taskData.getItems() != null && taskData.getItems().size() > 0)
        this.presenter.view.showTask(taskData);
    }
  }
