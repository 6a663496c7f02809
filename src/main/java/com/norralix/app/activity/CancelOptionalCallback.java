/*
 * Handles the server reply to removing the current stock from the watch list. The progress dialog
 * is dismissed first. On a success status it clears the favourite id and type on both the activity
 * and its current stock, rebuilds the favourite labels, notifies other screens through EventBus
 * and records a click event. A 401 goes to login, while other codes or a network failure show a
 * failure toast.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventState;
import com.norralix.app.network.ApiClient;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CancelOptionalCallback implements Callback<okhttp3.ResponseBody> {
    final PortfolioDetailActivity activity;
    final ProgressDialog dialog;

    CancelOptionalCallback(PortfolioDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        Logger.e("盯盘精灵", "取消自选" + response.code());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (ApiClient.isSuccessCode(response.code())) {
            // An EventState is posted only when the stock was a favourite of type 1. With no
            // static entryFlag it just marks selection; otherwise it carries the entry flag and
            // the stock code and is pinned.
            if (activity.favType == 1) {
                EventState t = new EventState();
                if (TextUtils.isEmpty(PortfolioDetailActivity.entryFlag)) {
                    t.setSelected(true);
                } else {
                    t.setContent(PortfolioDetailActivity.entryFlag);
                    t.setTitle(activity.currentStock.getCode());
                    t.setPinned(true);
                }
                EventBus.getDefault().post(t);
            }
            activity.addFavButton.setClickable(true);
            // A value of -1 on the stock and activity fields marks a stock as not in the watch
            // list, the same sentinel that OptionalDataCallback uses when it resets favourites.
            activity.currentStock.setFavorStockType(-1);
            activity.currentStock.setFavorStockId(-1);
            activity.favType = -1;
            activity.favId = -1;
            activity.setAddFavLabel();
            activity.setFavLabel();
            // BoardAction.CANCEL and EventCode 1 mirror the ADD and code 0 that are posted after a
            // successful add.
            EventBus.getDefault().post(BoardAction.CANCEL);
            EventCode action = new EventCode(1);
            EventBus.getDefault().post(action);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_success));
            if (activity.currentStock.getStockType() == 0) {
                StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "取消自选", "点击位置", "个股");
            } else {
                StorageManager.getInstance().trackClickParts("stock_jrzx", "isAdd", "取消自选", "点击位置", "大盘");
            }
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(activity, false);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_fail));
        }
    }

    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable throwable) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_fail));
    }
}
