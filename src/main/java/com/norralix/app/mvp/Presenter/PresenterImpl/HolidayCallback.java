/*
 * Final step of the prediction flow: given today's and tomorrow's holiday entries, it shows the
 * prediction held since the request, together with one flag per day.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.network.mode.response.ResponseWodePredict;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class HolidayCallback extends ApiCallback<ResopnseHoliday> {
  final WodePredictPresenter presenter;
  final ResponseWodePredict.WodePredict predict;

  HolidayCallback(WodePredictPresenter presenter, ResponseWodePredict.WodePredict predict) {
    super();
    this.presenter = presenter;
    this.predict = predict;
  }

  @Override
  public void onSuccess(Call<ResopnseHoliday> call, Response<ResopnseHoliday> response) {
    // A failed response or a detached view ends here with nothing shown.
    if (response.isSuccessful() && presenter.view != null) {
      List<ResopnseHoliday.DataBean> holidayBeans = response.body().getData();
      // Fewer than two entries cannot fill both flags, so nothing is shown.
      if (holidayBeans == null || holidayBeans.size() < 2) return;
      // Value 0 marks a rest day and gives false, and any other value gives true, so the four
      // branches amount to showPredict(predict, first != 0, second != 0).
      if (holidayBeans.get(0).getValue() == 0 && holidayBeans.get(1).getValue() == 0) {
        // 今日休 明天休
        presenter.view.showPredict(predict, false, false);
      } else if (holidayBeans.get(0).getValue() != 0 && holidayBeans.get(1).getValue() != 0) {
        // 今日正常 明天正常
        presenter.view.showPredict(predict, true, true);
      } else if (holidayBeans.get(0).getValue() == 0 && holidayBeans.get(1).getValue() != 0) {
        // 今日休 明天正常
        presenter.view.showPredict(predict, false, true);
      } else if (holidayBeans.get(0).getValue() != 0 && holidayBeans.get(1).getValue() == 0) {
        // 今日正常 明天休
        presenter.view.showPredict(predict, true, false);
      }
    }
  }
}
