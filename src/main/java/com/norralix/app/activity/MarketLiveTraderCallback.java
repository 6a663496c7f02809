/*
 * Handles the live-trader info response for the market screen and passes its body to
 * updateWodeInfo; a non-success status shows a short toast, and a network failure falls back to a
 * cached copy.
 */
package com.norralix.app.activity;

import android.widget.Toast;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseWodeinfo;
import com.norralix.app.util.SPUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

class MarketLiveTraderCallback extends ApiCallback<ResponseWodeinfo> {
    final marketQuotationsActivity activity;

    MarketLiveTraderCallback(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseWodeinfo> call, Response<ResponseWodeinfo> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            this.activity.updateWodeInfo(response.body());
        } else {
            // The 0 here is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "小沃操盘直播加载失败", 0).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseWodeinfo> call, Throwable throwable) {
        // Fall back to the cached copy when the network is unavailable
        if (throwable instanceof IOException) {
            // The cached copy is used only for IOException failures and only if one was stored;
            // the key is removed on every failure, so a second failure finds no copy unless the
            // key is written again.
            ResponseWodeinfo responseWodeinfo = SPUtil.getObject("key_store_live_trader", ResponseWodeinfo.class);
            if (responseWodeinfo != null) {
                this.activity.updateWodeInfo(responseWodeinfo);
            }
        }
        SPUtil.remove("key_store_live_trader");
    }
}
