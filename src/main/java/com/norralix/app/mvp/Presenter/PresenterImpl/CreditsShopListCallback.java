/*
 * Receives the shop items requested by CreditsShopPresenterImpl.exchangeItem and passes the list
 * to the shop view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;

import java.util.List;

 class CreditsShopListCallback implements BaseCallBackListener<List<ResponseCreditsShopList.DataBean.ContentBean>> {
    final CreditsShopPresenterImpl presenter;

      CreditsShopListCallback(CreditsShopPresenterImpl presenter) {
      this.presenter = presenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponseCreditsShopList.DataBean.ContentBean> shopItems) {
        // The list is handed on unchanged. An empty or null list reaches the view as it is.
        this.presenter.view.showShopItems(shopItems);

    }
}
