/*
 * Shows the count returned by the purchase request; on error the view gets -1 instead, so either
 * outcome sends it a value.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;

class RightRateCallback implements BaseCallBackListener<Integer> {
  final WodePredictPresenter presenter;

  RightRateCallback(WodePredictPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Integer coin) {
    presenter.view.showCount(coin);
  }

  @Override
  public void onError() {
    presenter.view.showCount(Integer.valueOf(-1));
  }
}
