/*
 * Maps a single guess item's vote result to the rank shown by the view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.ResponseIndexGuess;

class IndexGuessItemCallback implements BaseCallBackListener<ResponseIndexGuess.ItemsBean> {
  final WodePredictPresenter presenter;

  IndexGuessItemCallback(WodePredictPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(ResponseIndexGuess.ItemsBean itemsBean) {
    String status = itemsBean.getVoteResult();
    // A null result is treated as "no" and shows rank -1; "right" shows 50, "fault" shows 0, and
    // any other string shows nothing.
    if (status == null) status = "no";
    switch (status) {
      case "no":
        presenter.view.showRank(-1);
        break;
      case "right":
        presenter.view.showRank(50);
        break;
      case "fault":
        presenter.view.showRank(0);
        break;
    }
  }

  @Override
  public void onError() {}
}
