/*
 * Receives the balance requested by CreditsTaskPresenterImpl.loadCreditsTask and shows it on the
 * task view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseBalance;

class CreditsTaskBalanceCallback implements BaseCallBackListener<ResponseBalance.Data> {
    final CreditsTaskPresenterImpl presenter;

      CreditsTaskBalanceCallback(CreditsTaskPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(ResponseBalance.Data balance) {
      // No null check is made here, unlike CreditsShopBalanceCallback.
      this.presenter.view.showBalance(balance);
    }
  }
