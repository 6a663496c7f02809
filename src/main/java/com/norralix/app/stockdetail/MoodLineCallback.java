/*
 * Handles the emotion-data response for MoodLineFragment. On a success code it takes the hourly
 * mood series, updates the parent MarketFragment notice, the date and name labels, and builds and
 * styles the line chart. A 401 opens the login screen, and any other code shows a toast with the
 * status code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.github.mikephil.charting.data.LineData;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Response;

class MoodLineCallback extends ApiCallback<ResponseStockEemotion> {
    final MoodLineFragment fragment;

    MoodLineCallback(MoodLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseStockEemotion> call, Response<ResponseStockEemotion> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem item = response.body().getItem();
            // Any exception while reading the data or building the chart is caught and ignored. A
            // null item or bad list therefore leaves the chart blank, with no message to the user.
            try {
                ResponseStockEemotion.DataHours data = item.getMood_hours();
                if(data!=null) {
                    ((MarketFragment) fragment.getParentFragment()).setNoticeText(item.getMessage());
                    fragment.timeView.setText(data.getDate_info() + "");
                    String stockname = fragment.stockName + "";
                    fragment.stockNameView.setText(stockname);
                    // Passing the list's own size makes buildLineData plot every point it
                    // received.
                    LineData chartData = fragment.buildLineData(data.getData_list().size(), data.getData_list());

                    fragment.styleChart(fragment.chart, chartData);

                }
            } catch (Exception e) {

            }
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            Toast.makeText(fragment.getActivity(), "获取大盘详情失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
    }
}
