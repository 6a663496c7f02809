package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseWodePredict;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the prediction from a successful response on the presenter.
 */
class WodePredictCallback extends ApiCallback<ResponseWodePredict> {
    final IndexMainPresenter presenter;

    WodePredictCallback(IndexMainPresenter paramIndexMainPresenter) {
        this.presenter = paramIndexMainPresenter;
    }

  @Override
  public void onSuccess(Call<ResponseWodePredict> paramCall, Response<ResponseWodePredict> paramResponse) {
    ResponseWodePredict.WodePredictItem item = paramResponse.body().getItem();
    // A response without an item shows nothing. A present item may still pass a null prediction on
    // to showPredict.
    if (item != null) {
      ResponseWodePredict.WodePredict predict = item.getWodepredict();
      this.presenter.showPredict(predict);
    } 
  }
}
