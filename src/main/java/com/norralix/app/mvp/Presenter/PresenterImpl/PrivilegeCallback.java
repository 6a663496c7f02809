/*
 * Receives the purchase list from PurchaseModel. It caches a non-empty list as JSON under
 * user_privilege for PrivilegePresenterImpl to read later, then shows the list.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.google.gson.Gson;
import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.util.SPUtil;

import java.util.List;

class PrivilegeCallback implements BaseCallBackListener<List<ResponsePurchase.Purchase>> {
    final PrivilegePresenterImpl presenter;

      PrivilegeCallback(PrivilegePresenterImpl paramPrivilegePresenter) {
      this.presenter = paramPrivilegePresenter;
      }

    @Override
    public void onError() {}

    @Override
    public void onSuccess(List<ResponsePurchase.Purchase> paramList) {
      // Only a non-empty list is cached. An empty reply leaves any earlier cached JSON in place,
      // yet the empty list is still shown below.
      if (paramList.size() > 0) {

        Gson gson = new Gson();
        // Stores the list serialised by Gson under user_privilege, the same key
        // PrivilegePresenterImpl reads.
        SPUtil.putString("user_privilege", gson.toJson(paramList));
      }
      ((TaskDetailContract.PrivilegeView)this.presenter.view).showPrivileges(paramList);
    }
  }
