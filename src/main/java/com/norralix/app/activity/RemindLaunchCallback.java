/*
 * After quick login, reads the reminder record for the stock named in the Bundle args and opens
 * RemindActivity with its name, code, Source and StockType extras. A missing record gives -1 for
 * both the reminder id and the favourite type. Only a success status finishes the login screen,
 * and a 401 opens the login screen before onLoginDone.
 */
package com.norralix.app.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindLaunchCallback implements Callback<ResponseRemind1> {
    final QuickloginActivity activity;
    final Bundle args;

    RemindLaunchCallback(QuickloginActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            Logger.e("精灵", new Gson().toJson(response.body()));
            ResponseRemindInfo1 remindInfo = response.body().getData();
            // Unlike RemindFlagCallback, the source and stock type are taken straight from the
            // extras rather than derived from the record.
            RemindActivity.startWithMode(this.args.getString("Stock_name"), this.args.getString("Stock_code"), remindInfo == null ? -1 : remindInfo.getId(), remindInfo == null ? -1 : remindInfo.getFavorType(), this.args.getInt("Source"), this.args.getInt("StockType"));
            // onLoginDone runs on success and on any error code. A failure dismisses the loading
            // dialog and shows the network error.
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
        this.activity.showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
    }
}
