/*
 * A TypeToken subclass whose generic superclass records List of Purchase, so Gson can read the
 * full list type when PrivilegePresenterImpl parses the cached JSON.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.ResponsePurchase;

import java.util.List;

 class PrivilegeTypeToken extends TypeToken<List<ResponsePurchase.Purchase>> {
    final PrivilegePresenterImpl presenter;

      PrivilegeTypeToken(PrivilegePresenterImpl privilegePresenter) {
      this.presenter = privilegePresenter;
    }
  }
