/*
 * Receives the balance requested by CreditsPresenterImpl.loadData and hands it to the presenter's
 * view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseBalance;

 class CreditsBalanceCallback implements BaseCallBackListener<ResponseBalance.Data> {
    final CreditsPresenterImpl presenter;

      CreditsBalanceCallback(CreditsPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(ResponseBalance.Data balance) {
      // The balance goes to the view unchecked, so a null value is shown as given.
      this.presenter.view.showBalance(balance);
    }
  }
