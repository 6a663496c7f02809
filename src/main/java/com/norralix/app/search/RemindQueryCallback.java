/*
 * Handles the reply to a reminder lookup started by a StareClickListener, reusing that listener's
 * stock name and code. On success it opens RemindActivity with the returned record's id and
 * favourite type, or -1 for both when the reply carries no data. On any other code it logs the
 * status, and a 401 also sends the user to login through the listener adapter's context.
 */
package com.norralix.app.search;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindQueryCallback implements Callback<ResponseRemind1> {
    final StareClickListener parent;

    RemindQueryCallback(StareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ResponseRemind1> call,
                           Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseRemindInfo1 detail = response.body().getData();
            // The last two arguments are fixed at 1 and 0 for every call made here.
            RemindActivity.startWithMode(parent.stockName, parent.stockCode,
                    detail == null ? -1 : detail.getId(),
                    detail == null ? -1 : detail.getFavorType(), 1, 0);
        } else {
            // Only the status code is logged, and only a 401 leads anywhere.
            Logger.e("查询", "" + response.code());
            if (response.code() == 401) {
                ControlUtil.GoToLogin(parent.adapter.context, false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseRemind1> call,
                          Throwable t) {
    }
}
