/*
 * Error handler that discards the throwable, so a failed stream changes no state and reports
 * nothing.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import io.reactivex.functions.Consumer;

class IgnoreErrorConsumer implements Consumer<Throwable> {
  final ObservablePresenter presenter;

  IgnoreErrorConsumer(ObservablePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {}
}
