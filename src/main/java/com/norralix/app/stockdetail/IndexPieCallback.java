/*
 * Handles the reply to the pie chart's request. On a success code it reads the response item and
 * its latest-hour block, returning quietly if either is null, and sets the parent MarketFragment's
 * notice text. When the block's data list has at least one element, it passes the first element,
 * the date text and the stock name to showToday. A 401 leads to login, and other codes show a
 * toast with the code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Response;

class IndexPieCallback extends ApiCallback<ResponseStockEemotion> {

    final IndexPieFragment fragment;

    IndexPieCallback(IndexPieFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Call<ResponseStockEemotion> method, Response<ResponseStockEemotion> res) {
        if (ApiClient.isSuccessCode(res.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem responseIndexCurrentState = res.body().getItem();
            if (responseIndexCurrentState == null) {
                return;
            }
            ResponseStockEemotion.DataLatestHour currentState = responseIndexCurrentState.getMood_latest_hour();
            if (currentState == null) {
                return;
            }
            MarketFragment marketFragment = (MarketFragment) fragment.getParentFragment();
            marketFragment.setNoticeText(responseIndexCurrentState.getMessage());
            if (currentState.getData_list() != null) {
                String time = currentState.getDate_info();
                String todayContent = "" + fragment.stockName + "";

                // An empty list leaves the labels and the pie unchanged, because showToday is
                // where they are set.
                if (currentState.getData_list().size() > 0) {
                    ResponseStockEemotion.DataList dataList = currentState.getData_list().get(0);
                    fragment.showToday(dataList, time, todayContent);
                }
            }
        } else if (res.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            Toast.makeText(fragment.getActivity(), "获取大盘详情失败"
                    + res.code(), Toast.LENGTH_SHORT).show();

        }
    }
}
