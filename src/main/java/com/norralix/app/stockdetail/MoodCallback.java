/*
 * Handles the stock mood response for a DialFragment. On a success code with a non-null item and
 * hourly data, it shows the item's message as a tip on the parent StockNewFragment. It then stores
 * the area code and rebuilds the dial labels with a title and the date info. A non-success code
 * shows a toast with that code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;

import retrofit2.Call;
import retrofit2.Response;

class MoodCallback extends ApiCallback<ResponseStockEemotion> {

    DialFragment fragment;

    MoodCallback(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseStockEemotion> call, Response<ResponseStockEemotion> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem bean = response.body().getItem();
            // A missing item ends handling silently, without a toast.
            if (bean == null) return;
            ResponseStockEemotion.DataLatestHour data = bean.getMood_latest_hour();
            // Without hourly data nothing is updated, so the dial keeps its earlier labels.
            if (data != null) {
                ((StockNewFragment) fragment.getParentFragment()).showTip(bean.getMessage());
                // The area code is stored as text through String.valueOf.
                fragment.dialData.setAreaCode(String.valueOf(bean.getArea_code()));
                // Only the part of the code before the first dot is used, so "600000.SH" becomes
                // "600000" between the name and the fixed suffix.
                String title = fragment.stockName + " " + fragment.stockCode.split("\\.")[0] + " 星禾个股气象";
                fragment.updateLabels(fragment.dialData, title, data.getDate_info());
            }
        } else {
            // The HTTP status code is appended to the message so the toast shows which code
            // failed.
            Toast.makeText(fragment.getActivity(), "获取个股详情失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseStockEemotion> call, Throwable t) {

    }
}
