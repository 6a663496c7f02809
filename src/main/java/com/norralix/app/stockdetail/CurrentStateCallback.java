/*
 * Handles the reply to the dial's current-state request. On a success code it reads the response
 * item and its latest-hour block, returning quietly if either is null. Otherwise it gives the
 * item's message to the parent MarketFragment, stores the area code on the DialFragment's dial
 * data and refreshes the dial labels with the stock name and the block's date text. A 401 sends
 * the user to login, and any other code shows a short toast ending in that code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Response;

class CurrentStateCallback extends ApiCallback<ResponseStockEemotion> {

    final DialFragment fragment;

    CurrentStateCallback(DialFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Call<ResponseStockEemotion> method, Response<ResponseStockEemotion> res) {
        if (ApiClient.isSuccessCode(res.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem responseStockEemotionItem = res.body().getItem();
            if (responseStockEemotionItem == null)
                return;
            ResponseStockEemotion.DataLatestHour currentState = responseStockEemotionItem.getMood_latest_hour();
            if (currentState == null) {
                return;
            }
            // The hosting parent must be a MarketFragment; any other parent makes this cast throw
            // ClassCastException.
            MarketFragment marketFragment = (MarketFragment) fragment.getParentFragment();
            marketFragment.setNoticeText(responseStockEemotionItem.getMessage());
            fragment.dialData.setAreaCode(String.valueOf(responseStockEemotionItem.getArea_code()));
            // Concatenation turns a null stockName into the text "null" instead of passing null
            // on.
            String todayContent = "" + fragment.stockName + "";
            String time = currentState.getDate_info();
            fragment.updateLabels(fragment.dialData, todayContent, time);

        } else if (res.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            Toast.makeText(fragment.getActivity(), "获取大盘当前状态失败"
                    + res.code(), Toast.LENGTH_SHORT).show();

        }
    }
}
