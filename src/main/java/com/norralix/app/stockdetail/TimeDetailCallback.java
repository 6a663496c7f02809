/*
 * Handles the trade-detail page request for TimeDetailFragment. The mode, fixed at construction,
 * decides which refresh indicator to close and whether lastId is reset. On a success code the
 * adapter items are cleared and refilled from the body; any other code shows a short toast with
 * the status code.
 */
package com.norralix.app.stockdetail;

import android.widget.Toast;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOrderdetail;
import com.norralix.app.network.mode.response.TimeDetailResult;
import com.norralix.app.widget.TimeDetailPullToRefreshLayoutView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimeDetailCallback implements Callback<ResponseOrderdetail> {

	final  TimeDetailFragment fragment;
	final int mode;

	TimeDetailCallback(TimeDetailFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onResponse(Call<ResponseOrderdetail> call, Response<ResponseOrderdetail> response) {
		// mode 1: pull to refresh, mode 2: load more, mode 3: reload
		switch (mode) {
		// Indicators are closed before the status check so they stop even on an error code; mode 3
		// has no indicator to close.
		case 1:
			fragment.refreshView.onRefreshComplete(0);
			break;
		case 2:
			fragment.refreshView.showLoadResult(0);
			break;
		}
		if (ApiClient.isSuccessCode(response.code())) {
			List<TimeDetailResult> orderList = response.body().getItem();
			switch (mode) {
			case 1:
			case 3:
				if (fragment.adapter.getItems() != null) {
					fragment.adapter.getItems().clear();
				}
				fragment.adapter.addAll(orderList);
				// lastId goes back to 0 only for modes 1 and 3.
				fragment.lastId = 0;
				break;
			case 2:
				if (fragment.adapter.getItems() != null) {
					fragment.adapter.getItems().clear();
				}
				fragment.adapter.addAll(orderList);
				break;
			}
		} else {
			Toast.makeText(fragment.getActivity(), "获取失败" + response.code(), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onFailure(Call<ResponseOrderdetail> call, Throwable t) {
		// A call cancelled with the view has no spinner or screen left to tell.
		if (call.isCanceled()) {
			return;
		}
		// Only modes 1 and 2 get the failed result; mode 3 gets just the toast.
		switch (mode) {
		case 1:
			fragment.refreshView.onRefreshComplete(TimeDetailPullToRefreshLayoutView.RESULT_FAILED);
			break;
		case 2:
			fragment.refreshView.showLoadResult(TimeDetailPullToRefreshLayoutView.RESULT_FAILED);
			break;
		}
		Toast.makeText(fragment.getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
	}
}
