/*
 * Receives the balance requested by CreditsShopPresenterImpl.loadShopItems and shows it on that
 * presenter's view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseBalance;

class CreditsShopBalanceCallback implements BaseCallBackListener<ResponseBalance.Data> {
    final CreditsShopPresenterImpl presenter;

      CreditsShopBalanceCallback(CreditsShopPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(ResponseBalance.Data balance) {
        // A null balance is skipped, so the view keeps whatever balance it showed before.
        if (balance != null) {
            this.presenter.view.showBalance(balance);
        }

    }
}
