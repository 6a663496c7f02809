/*
 * Stores the safe URL list from a ResponseLucky, both in SPUtil and in the AppEnvironment
 * singleton, when SafeUrlPresenter's request succeeds.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.google.gson.Gson;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.ResponseLucky;
import com.norralix.app.util.SPUtil;

import io.reactivex.functions.Consumer;

 class LuckyConsumer implements Consumer<ResponseLucky> {
    final SafeUrlPresenter presenter;

      LuckyConsumer(SafeUrlPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void accept(ResponseLucky response)
      throws Exception {
      // A null response changes neither the stored copy nor the in-memory copy.
      if (response != null) {
        // The data is serialised with Gson under the key key_safe_urls, then the same data is set
        // on AppEnvironment, so both copies hold one list.
        SPUtil.putString("key_safe_urls", (new Gson()).toJson(response.getData()));
        (AppEnvironment.getInstance()).setSafeUrls(response.getData());
      } 
    }
  }
