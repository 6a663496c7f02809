/*
 * Applies a fetched favourite record to a StockActivity. With a success code and non-null data,
 * the favourite type and id are copied to both the activity and its current stock. The stock
 * header is refreshed on any success, even when the data is null. A 401 leads to login, and
 * network failures are ignored.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindInfoCallback4 implements Callback<ResponseRemind1> {
    final StockActivity activity;

    RemindInfoCallback4(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseRemind1> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseRemindInfo1 remindinfo = response.body().getData();
            // Null data leaves the earlier values in place, such as the -1 written after a cancel.
            if (remindinfo != null) {
                activity.favType = remindinfo.getFavorType();
                activity.favId = remindinfo.getId();
                activity.currentStock.setFavorStockId(activity.favId);
                activity.currentStock.setFavorStockType(activity.favType);
            }
            activity.refreshStockHeader();
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(activity, false);
        }
    }
}
