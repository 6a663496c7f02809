package com.norralix.app.search;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the remind query started by a StareClickListener2. On success it opens
 * RemindActivity for that listener's stock and code.
 */
class RemindResponseCallback implements Callback<ResponseRemind1> {
	final StareClickListener2 source;

	RemindResponseCallback(StareClickListener2 source) {
		this.source = source;
	}

	@Override
	public void onFailure(Call<ResponseRemind1> call, Throwable t) {

	}

	@Override
	public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
		if (ApiClient.isSuccessCode(response.code())) {
			ResponseRemindInfo1 info = response.body().getData();
			int stockType = 0;
			String stockName = source.stockName;
			String stockCode = source.stockCode;
			// With no data in the body, id and favor type go to RemindActivity as -1. stockType is
			// then 1 for codes in marketStockCodes and 0 otherwise.
			int id = (info == null) ? -1 : info.getId();
			int f_type = (info == null) ? -1 : info.getFavorType();
			if (info != null) {
				stockType = info.getStockType();
			} else if (BaseApplication.marketStockCodes.contains(source.stockCode)) {
				stockType = 1;
			}
			RemindActivity.startWithMode(stockName, stockCode, id, f_type, 1, stockType);
		} else {
			Logger.e("查询", response.code() + "");
			// A 401 sends the user to login through the listener's adapter context. Other failure
			// codes are only logged.
			if (response.code() == 401) {
				ControlUtil.GoToLogin(source.adapter.activity, false);
			}

		}
	}
}
