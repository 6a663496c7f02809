/*
 * Loads the current stock's favourite record into MarKetActivity. On a success code it copies the
 * type into favStatus and currentStock's type, copies the record id into favId and currentStock's
 * id, then refreshes the stock header. A 401 opens login, while other codes and transport failures
 * do nothing.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemindInfoCallback implements Callback<ResponseRemind1> {
    final MarKetActivity activity;

    RemindInfoCallback(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseRemindInfo1 databean = response.body().getData();
            if (databean != null) {
                this.activity.favStatus = databean.getFavorType();
                // favId takes the record id returned by getId, not a type value.
                this.activity.favId = databean.getId();
                this.activity.currentStock.setFavorStockId(this.activity.favId);
                this.activity.currentStock.setFavorStockType(this.activity.favStatus);
            }
            // The header is refreshed even when getData returns null, using whatever favStatus and
            // favId already held.
            activity.refreshStockHeader();
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(activity, false);
        }
    }

    @Override
    public void onFailure(Call<ResponseRemind1> call, Throwable t) {
    }
}
