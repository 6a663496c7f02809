/*
 * After quick login, reads the reminder record for a stock and opens RemindActivity, taking the
 * stock name, code and Flag from the Bundle args. On a success status it calls onLoginDone and
 * finishes the login screen. On other codes a 401 goes to login before onLoginDone runs. A network
 * failure dismisses the loading dialog, ends the login state and shows a network error toast.
 */
package com.norralix.app.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindFlagCallback implements Callback<ResponseRemind1> {
    final QuickloginActivity activity;
    final Bundle args;

    RemindFlagCallback(QuickloginActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            Logger.e("精灵", new Gson().toJson(response.body()));
            ResponseRemindInfo1 remindInfo = response.body().getData();
            String flag = this.args.getString("Flag");
            String stockCode = this.args.getString("Stock_code");
            String stockName;
            int remindId;
            int favorType;
            int stockType;
            // Both Flag branches derive the same values and pass 1 in the position where
            // RemindLaunchCallback passes the Source extra.
            if (flag.equals("hot_board_detail")) {
                stockName = this.args.getString("Stock_name");
                // With no reminder record, the reminder id and favourite type both default to -1.
                remindId = remindInfo == null ? -1 : remindInfo.getId();
                favorType = remindInfo == null ? -1 : remindInfo.getFavorType();
                stockType = 0;
                // Stock type comes from the record when there is one. Without a record it is 1
                // only for codes in BaseApplication.marketStockCodes, so a code absent from that
                // set gives 0.
                if (remindInfo != null) {
                    stockType = remindInfo.getStockType();
                } else if (BaseApplication.marketStockCodes.contains(stockCode)) {
                    stockType = 1;
                }
                RemindActivity.startWithMode(stockName, stockCode, remindId, favorType, 1, stockType);
            } else {
                stockName = this.args.getString("Stock_name");
                remindId = remindInfo == null ? -1 : remindInfo.getId();
                favorType = remindInfo == null ? -1 : remindInfo.getFavorType();
                stockType = 0;
                if (remindInfo != null) {
                    stockType = remindInfo.getStockType();
                } else if (BaseApplication.marketStockCodes.contains(stockCode)) {
                    stockType = 1;
                }
                RemindActivity.startWithMode(stockName, stockCode, remindId, favorType, 1, stockType);
            }
            this.activity.onLoginDone();
            this.activity.finish();
            return;
        }
        if (response.code() == 401) {
            ControlUtil.GoToLogin(this.activity, false);
        }
        this.activity.onLoginDone();
    }

    public void onFailure(Call<ResponseRemind1> call, Throwable throwable) {
        this.activity.loadingDialog.dismiss();
        this.activity.onLoginDone();
        this.activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
    }
}
