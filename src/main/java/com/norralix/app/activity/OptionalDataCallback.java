/*
 * Takes the user's watch-list entries returned after quick login and merges them into the locally
 * stored stock detail list. It then opens the screen chosen by the caller's type: StockActivity
 * for 1 or MarKetActivity for 2, with extras copied from the Bundle args. On success it calls
 * onLoginDone and finishes the login activity. A non-success code only calls onLoginDone, and a
 * network failure only dismisses the loading dialog.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.storage.StockStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OptionalDataCallback implements Callback<ResponseOptionalData> {
    final QuickloginActivity activity;
    final int type;
    final Bundle args;

    OptionalDataCallback(QuickloginActivity activity, int type, Bundle args) {
        this.activity = activity;
        this.type = type;
        this.args = args;
    }

    public void onResponse(Call<ResponseOptionalData> call, Response<ResponseOptionalData> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            List<StockBoardOptionalValue> alOptionalData = response.body().getData();
            // An empty server list leaves the stored list untouched, because local favourite ids
            // are cleared only when there is something to merge.
            if (alOptionalData.size() > 0) {
                ArrayList<FavorStock> alStock = StockStore.getStockDetail().getToDetailList();
                // Every local entry is reset to -1 first, so stocks missing from the server list
                // lose their favourite state.
                for (FavorStock stock : alStock) {
                    stock.setFavorStockId(-1);
                    stock.setFavorStockType(-1);
                }
                for (StockBoardOptionalValue stockBoardOptionalValue : alOptionalData) {
                    for (FavorStock stock : alStock) {
                        // Entries match on stock code and the first local match wins. For example,
                        // a server entry for code X with isFavor true sets its id and type 1 on
                        // the local X, while isFavor false stores the id with type -1.
                        if (stockBoardOptionalValue.getStock_code().equals(stock.getCode())) {
                            stock.setFavorStockId(stockBoardOptionalValue.getId());
                            stock.setFavorStockType(stockBoardOptionalValue.isFavor() ? 1 : -1);
                            break;
                        }
                    }
                }
                WatchList watchList = new WatchList();
                watchList.setToDetailList(alStock);
                StockStore.saveStockDetail(watchList);
            }
            Intent intent = null;
            switch (this.type) {
                case 1:
                    intent = new Intent(this.activity, StockActivity.class);
                    intent.putExtra("stockIndex", this.args.getInt("stockIndex", 0));
                    intent.putExtra("stockFrom", this.args.getString("stockFrom"));
                    if (this.args.getString("flag") != null) {
                        intent.putExtra("flag", this.args.getString("flag"));
                        break;
                    }
                    break;
                case 2:
                    intent = new Intent(this.activity, MarKetActivity.class);
                    intent.putExtra("marketindex", this.args.getInt("marketindex", 0));
                    break;
            }
            this.activity.startActivity(intent);
            this.activity.onLoginDone();
            this.activity.finish();
            return;
        }
        this.activity.onLoginDone();
    }

    public void onFailure(Call<ResponseOptionalData> call, Throwable throwable) {
        this.activity.loadingDialog.dismiss();
    }
}
