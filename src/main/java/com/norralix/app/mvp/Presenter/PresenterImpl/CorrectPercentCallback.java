/*
 * Passes the correct-percent result's vote-right rate straight to the presenter's view; errors are
 * dropped, so the view keeps whatever rate it showed before.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;

class CorrectPercentCallback implements BaseCallBackListener<ResponseCorrectPercent.CorectPercent> {
  final WodePredictPresenter presenter;

  CorrectPercentCallback(WodePredictPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(ResponseCorrectPercent.CorectPercent percent) {
    presenter.view.showRate(percent.getVoteRightRate());
  }

  @Override
  public void onError() {}
}
