/*
 * Error handler for the request in SafeUrlPresenter. It discards the throwable, so on failure
 * LuckyConsumer never runs and the stored URLs stay as they were.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import io.reactivex.functions.Consumer;

 class ErrorConsumer implements Consumer<Throwable> {
    final SafeUrlPresenter presenter;

      ErrorConsumer(SafeUrlPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable)
      throws Exception {}
  }
