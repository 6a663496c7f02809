/*
 * Handles the emotion-data response for IndexPieFragment2. On a success code it passes the server
 * message to the parent MarketFragment and gives the first point of today's accumulated mood, with
 * its date text and the stock name, to showToday. A 401 sends the user to the login screen. Any
 * other code shows a short toast that includes the status code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Response;

class IndexPieCallback2 extends ApiCallback<ResponseStockEemotion> {
    final IndexPieFragment2 fragment;

    IndexPieCallback2(IndexPieFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseStockEemotion> call, Response<ResponseStockEemotion> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            Logger.i("lll", "fanhuile");
            ResponseStockEemotion.ResponseStockEemotionItem item = response.body().getItem();
            if (item != null) {
                ResponseStockEemotion.DataAccumToday dataAccumToday = item.getMood_accum_today();
                if (dataAccumToday != null) {
                    ((MarketFragment) fragment.getParentFragment()).setNoticeText(item.getMessage());
                    // Adding an empty string makes a null stock name appear as the text null
                    // instead of passing null on.
                    String name = fragment.stockName + "";
                    // Only the first entry of data_list is drawn; an empty list makes get(0)
                    // throw.
                    fragment.showToday(dataAccumToday.getData_list().get(0), dataAccumToday.getDate_info(), name);

                }
            }
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            Toast.makeText(fragment.getActivity(), "获取大盘详情失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
    }

}
