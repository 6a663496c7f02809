/*
 * Drives the index home page. loadIndexData, refreshIndex and loadIndexStatus each build a request
 * through IndexModel, keep its Call and enqueue it with a matching callback that writes to the
 * view. releaseResources cancels the kept calls.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.data.StockInfo;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.IndexModel;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.network.mode.response.ResponseIndexbroadcastinfo;
import com.norralix.app.network.mode.response.ResponseWodePredict;

import java.util.List;

import retrofit2.Call;

/**
 * 指数主页
 */

public class IndexMainPresenter extends TaskDetailContract.IndexPresenter {
  IndexModel model;
  private Call<ResponseWodePredict> predictCall;
  private Call<ResponseIndexbroadcastinfo> broadcastCall;
  private Call<ResopnseHoliday> holidayCall;
  private Call<ResponseIndexList> indexListCall;
  private List<StockInfo> items;

  public IndexMainPresenter(TaskDetailContract.IndexView view) {
    attachView(view);
  }

  @Override
  public void onViewAttached() {
    // The model is created here rather than in the constructor, so every load method and
    // releaseResources need onViewAttached to have run first.
    model = new IndexModel();
    view.getContext2();
  }

  @Override
  public void releaseResources() {
    model.cancelCalls(holidayCall, indexListCall, broadcastCall, predictCall);
  }

  @Override
  public void loadData() {}

  @Override
  public void restoreState(Bundle bundle) {}

  @Override
  public void loadIndexData() {
    // Each load overwrites its call field, so repeated loads leave only the latest call for
    // releaseResources to cancel.
    indexListCall = model.getIndexList();
    indexListCall.enqueue(new IndexListCallback(this));
  }

  @Override
  public void refreshIndex() {
    broadcastCall = model.getIndexBroadcast();
    broadcastCall.enqueue(new IndexBroadcastCallback(this));
  }

  @Override
  public void loadIndexStatus() {
    predictCall = model.getWodePredict();
    predictCall.enqueue(new WodePredictCallback(this));
  }

  public void showPredict(ResponseWodePredict.WodePredict wodePredict) {
  }
}
