/*
 * Passes one page of guess items to the presenter's view and records their count.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseIndexGuess;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class IndexGuessCallback extends ApiCallback<ResponseIndexGuess> {
  final IndexGuessPresenter presenter;

  IndexGuessCallback(IndexGuessPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Call<ResponseIndexGuess> call, Response<ResponseIndexGuess> response) {
    if (response.isSuccessful()) {
      ResponseIndexGuess indexGuess = response.body();
      List<ResponseIndexGuess.ItemsBean> listData = indexGuess.getData();
      // A null list records zero items yet still reaches the view as null.
      presenter.itemCount = (listData == null ? 0 : listData.size());
      presenter.view.showGuessItems(listData);
    } else {
      presenter.view.showEmpty();
    }
  }

  @Override
  public void onFailure(Call<ResponseIndexGuess> call, Throwable t) {
    super.onFailure(call, t);
    if (presenter.view != null) {
      presenter.view.showEmpty();
    }
    // loadData raised page before sending, so a failed request steps it back and the next load
    // retries that page. Cancels are skipped because releaseResources cancels only after resetting
    // page to 0.
    if (!call.isCanceled()) {
      presenter.page--;
    }
  }
}
