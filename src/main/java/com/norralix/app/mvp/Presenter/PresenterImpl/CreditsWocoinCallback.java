/*
 * Receives the wocoin list requested by CreditsPresenterImpl.loadCredits and passes it to the
 * credits view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;

import java.util.List;

 class CreditsWocoinCallback implements BaseCallBackListener<List<ResponseCreditsGetWocoin.itemBean>> {
    final CreditsPresenterImpl presenter;

      CreditsWocoinCallback(CreditsPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponseCreditsGetWocoin.itemBean> wocoinItems) {
      // The list is forwarded unchanged, so empty and null lists both reach the view.
      this.presenter.view.showWocoinItems(wocoinItems);
    }
  }
