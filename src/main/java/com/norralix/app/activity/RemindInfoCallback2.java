/*
 * Reads the reminder record for the stock shown in PortfolioDetailActivity, copies its favourite
 * type and id onto both the activity and its current stock, and then refreshes the header.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindInfoCallback2 implements Callback<ResponseRemind1> {
    final PortfolioDetailActivity activity;

    RemindInfoCallback2(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseRemindInfo1 data = response.body().getData();
            // A success with no data keeps the earlier values but still refreshes the header. A
            // 401 goes to login, and network failures are ignored.
            if (data != null) {
                activity.favType = data.getFavorType();
                activity.favId = data.getId();
                activity.currentStock.setFavorStockId(activity.favId);
                activity.currentStock.setFavorStockType(activity.favType);
            }
            activity.refreshHeader();
            return;
        }
        Logger.e("查询", response.code() + "");
        if (response.code() == 401) {
            ControlUtil.GoToLogin(activity, false);
        }
    }

    public void onFailure(Call<ResponseRemind1> call, Throwable throwable) {
    }
}
