/*
 * Continues the prediction flow: a loaded prediction is not shown yet but passed to
 * requestHoliday, so it reaches the view only with the holiday flags; errors are dropped.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseWodePredict;

class PredictCallback implements BaseCallBackListener<ResponseWodePredict.WodePredict> {
  final WodePredictPresenter presenter;

  PredictCallback(WodePredictPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(ResponseWodePredict.WodePredict wodePredict) {
    presenter.requestHoliday(wodePredict);
  }

  @Override
  public void onError() {}
}
