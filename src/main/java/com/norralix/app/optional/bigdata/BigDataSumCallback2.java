/*
 * Handles the answer to the stock count query sent by BigDataWordAdapter. It closes the progress
 * dialog in every outcome. On a success code it writes the returned count into the adapter's count
 * text and into BigDataFragment.selectedCount; otherwise it shows a retry toast.
 */
package com.norralix.app.optional.bigdata;

import android.text.Html;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBigDataSum;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class: 大数据总和回调2
 */

class BigDataSumCallback2 extends ApiCallback<ResponseBigDataSum> {
    final BigDataWordAdapter adapter;

    BigDataSumCallback2(BigDataWordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Call<ResponseBigDataSum> call, Response<ResponseBigDataSum> response) {
        // Dismissed before the status check so the dialog also closes when the server returns an
        // error code.
        adapter.fragment.getDialog().dismiss();
        if (ApiClient.isSuccessCode(response.code())) {
            String responseStr = response.body().getItem();
            adapter.countText.setText(Html.fromHtml("小沃找到 <font color=\"#f22c3f\"><big>" + responseStr + "</big></font> 支牛股"));
            // The body item must be a decimal integer string; anything else makes parseInt throw
            // after the text has already been set.
            BigDataFragment.selectedCount = Integer.parseInt(responseStr);
        } else {
            ToastUtil.showShort("查询失败，请重试");
        }
    }

    @Override
    public void onFailure(Call<ResponseBigDataSum> call, Throwable t) {
        adapter.fragment.getDialog().dismiss();
        ToastUtil.showShort("查询失败，请重试！");
    }
}
