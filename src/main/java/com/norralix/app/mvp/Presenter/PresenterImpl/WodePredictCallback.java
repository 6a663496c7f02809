/*
 * Handles the Retrofit reply for a prediction and hands the prediction object to
 * IndexMainPresenter.showPredict.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseWodePredict;

import retrofit2.Call;
import retrofit2.Response;

class WodePredictCallback extends ApiCallback<ResponseWodePredict> {
    final IndexMainPresenter presenter;

    WodePredictCallback(IndexMainPresenter presenter) {
        this.presenter = presenter;
    }

  @Override
  public void onSuccess(Call<ResponseWodePredict> call, Response<ResponseWodePredict> response) {
    // Reads the body without a null check. Failures are left to ApiCallback, which this class
    // extends.
    ResponseWodePredict.WodePredictItem item = response.body().getItem();
    // If the item is null, showPredict is not called. If the item exists, its prediction is passed
    // on even when that value is null.
    if (item != null) {
      ResponseWodePredict.WodePredict predict = item.getWodepredict();
      this.presenter.showPredict(predict);
    } 
  }
}
