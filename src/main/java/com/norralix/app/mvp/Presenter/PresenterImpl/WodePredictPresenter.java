/*
 * Presenter for the prediction section: each public request goes through MarketModel with a
 * callback that writes to the view. loadGuessList chains three steps: PredictCallback, then
 * requestHoliday, then HolidayCallback, which shows the prediction with today's and tomorrow's
 * flags. The model exists only after onViewAttached has run.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.MarketModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;

public class WodePredictPresenter extends TaskDetailContract.IndexMainGuessPresenter {
  private MarketModel model;
  private Call<ResopnseHoliday> holidayCall;

  @Override
  public void onViewAttached() {
    model = new MarketModel();
  }

  @Override
  public void releaseResources() {
    // The holiday call is made outside the model, so it is cancelled here separately.
    model.cancelCalls();
    if (holidayCall != null && !holidayCall.isCanceled()) {
      holidayCall.cancel();
    }
  }

  @Override
  public void loadData() {}

  @Override
  public void restoreState(Bundle bundle) {}

  @Override
  public void loadGuessList() {
    model.getWodePredict(new PredictCallback(this));
  }

  @Override
  public void refreshGuessList() {
    model.getIndexGuess(new IndexGuessItemCallback(this));
  }

  @Override
  public void loadPrediction() {
    model.getCorrectPercent(new CorrectPercentCallback(this));
  }

  @Override
  public void submitPrediction() {
    model.getMarketPurchase(new RightRateCallback(this));
  }

  void requestHoliday(ResponseWodePredict.WodePredict wodePredict) {
    String curTime = TimeUtil.getTime(TimeUtil.PATTERN4);
    String nextTime = TimeUtil.getSpecifiedDayAfter(curTime);
    // The query joins today and the following day with a comma, and HolidayCallback reads entries
    // 0 and 1 in this order.
    String where = curTime + "," + nextTime;
    holidayCall = ApiClient.getUserServiceAt("http://news.quotes-app.example/").getHoliday(where);
    holidayCall.enqueue(new HolidayCallback(this, wodePredict));
  }
}
