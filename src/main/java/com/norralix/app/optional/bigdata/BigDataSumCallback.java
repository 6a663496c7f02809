/*
 * Shows the count of matching stocks in the result header and keeps it in the static
 * selectedCount.
 */
package com.norralix.app.optional.bigdata;

import android.text.Html;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBigDataSum;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

class BigDataSumCallback extends ApiCallback<ResponseBigDataSum> {
    final BigDataFragment owner;

    BigDataSumCallback(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<ResponseBigDataSum> call, Response<ResponseBigDataSum> response) {
        // Only a code accepted by ApiClient.isSuccessCode updates the header; any other code just
        // toasts.
        if (ApiClient.isSuccessCode(response.code())) {
            String sum = response.body().getItem();
            // The count is set in red, enlarged text inside the sentence and rendered by
            // Html.fromHtml.
            String html = "小沃找到 <font color=\"#f22c3f\"><big>" + sum + "</big></font> 支牛股";
            owner.resultHeadText.setText(Html.fromHtml(html));

            // Integer.parseInt throws NumberFormatException on a non-integer item, after the
            // header already shows it.
            BigDataFragment.selectedCount = Integer.parseInt(sum);
        } else {
            ToastUtil.showShort("查询失败，请重试");
        }
    }

    @Override
    public void onFailure(Call<ResponseBigDataSum> call, Throwable t) {
        ToastUtil.showShort("查询失败，请重试！");
    }
}
