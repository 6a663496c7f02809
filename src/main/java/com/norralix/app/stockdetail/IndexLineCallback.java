/*
 * Handles the reply to the line chart's request. On a success code it reads the response item and
 * its multi-day block, returning quietly if either is null. It then sets the parent
 * MarketFragment's notice text, fills the fragment's date and name labels, and builds and styles
 * the chart from the block's data list. A 401 leads to login, and other codes show a toast with
 * the code appended.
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

class IndexLineCallback extends ApiCallback<ResponseStockEemotion> {

    final IndexLineFragment fragment;

    IndexLineCallback(IndexLineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Call<ResponseStockEemotion> method, Response<ResponseStockEemotion> res) {

        if (ApiClient.isSuccessCode(res.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem responseStockEemotionItem = res.body().getItem();
            if (responseStockEemotionItem == null) {
                return;
            }
            ResponseStockEemotion.DataDays responseIndexlist = responseStockEemotionItem.getMood_days();
            if (responseIndexlist == null) {
                return;
            }
            MarketFragment marketFragment = (MarketFragment) fragment.getParentFragment();
            marketFragment.setNoticeText(responseStockEemotionItem.getMessage());
            String info = "" + responseIndexlist.getDate_info();
            // The fragment's labels are written directly, so this must run while the fragment's
            // view still exists.
            fragment.hoursTimeText.setText(info);
            String stockName = "" + fragment.stockName + "";
            fragment.hoursText.setText(stockName);
            // The list size is passed as the count so buildLineData reads every element, one chart
            // point per element.
            LineData lineData = fragment.buildLineData(responseIndexlist.getData_list().size(), responseIndexlist.getData_list());
            fragment.applyLineStyle(fragment.chart, lineData);
        } else if (res.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            Toast.makeText(fragment.getActivity(), "获取大盘详情失败"
                    + res.code(), Toast.LENGTH_SHORT).show();

        }
    }
}
