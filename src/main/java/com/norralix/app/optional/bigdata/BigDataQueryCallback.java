/*
 * Receives the stock query result and switches the fragment from the condition list to the result
 * view, dismissing the loading dialog first on both paths. On success the data is kept in
 * owner.stockList and handed to the board fragment, which is created on first use and reused
 * after. The result container and result line view then appear, and the clear and submit buttons
 * get their result-mode labels. A failure only shows a retry toast.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.board.fragment.XiaoWoFragment2;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

class BigDataQueryCallback extends ApiCallback<ResponseBigData> {
    final BigDataFragment owner;

    BigDataQueryCallback(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<ResponseBigData> call, Response<ResponseBigData> response) {
        owner.loadingDialog.dismiss();
        ResponseBigData responseBigData = response.body();

        owner.stockList = responseBigData.getData();
        owner.bigDataListView.setVisibility(View.GONE);
        if (owner.boardFragment == null) {
            owner.boardFragment = new XiaoWoFragment2();
        }
        owner.boardFragment.setStocks(owner.stockList);
        owner.resultFragmentContainer.setVisibility(View.VISIBLE);
        owner.resultLineView.setVisibility(View.VISIBLE);
        owner.clearButton.setText(owner.getString(R.string.big_data_result_clear));
        owner.submitButton.setText(owner.getString(R.string.big_data_result_submit));
    }

    @Override
    public void onFailure(Call<ResponseBigData> call, Throwable t) {
        owner.loadingDialog.dismiss();
        ToastUtil.showShort("查询失败，请重试");
    }
}
