/*
 * Shows the loaded index list in IndexMainPresenter's view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.data.StockInfo;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseIndexList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class IndexListCallback extends ApiCallback<ResponseIndexList> {
  final IndexMainPresenter presenter;

  IndexListCallback(IndexMainPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Call<ResponseIndexList> call, Response<ResponseIndexList> response) {
    ResponseIndexList indexList = response.body();
    // Retrofit gives a null body for an unsuccessful response, so this check also covers HTTP
    // errors; a null or empty list, or a detached view, leaves the view unchanged.
    if (indexList != null) {
      List<StockInfo> listData = indexList.getItem();
      if (listData != null && listData.size() > 0 && presenter.view != null) {
        presenter.view.showIndexItems(listData);
      }
    }
  }
}
