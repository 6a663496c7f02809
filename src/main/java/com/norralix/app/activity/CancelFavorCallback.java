/*
 * Handles the server reply to removing the current stock from favourites in a StockActivity. Every
 * path closes the progress dialog and makes the add button clickable again. On success it may post
 * an EventState, sets the stored favourite id and type to -1 on both the stock and the activity,
 * switches the UI to the add state, posts BoardAction.CANCEL and EventCode 1, shows a toast and
 * records a click. A failed status leads to login on 401 and to a failure toast otherwise.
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
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CancelFavorCallback implements Callback<ResponseBody> {
    final StockActivity activity;
    final ProgressDialog dialog;

    CancelFavorCallback(StockActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (dialog.isShowing())
            dialog.dismiss();
        activity.addButton.setClickable(true);
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_fail));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (ApiClient.isSuccessCode(response.code())) {
            StorageManager storagemanager;
            // Only favourites of type 1 send an EventState. With a non-empty stockFlag it carries
            // that flag, the stock's favourite type as its position and the pinned flag; otherwise
            // it carries only the selected flag. This block must stay before the reset below,
            // because the position is read from currentStock.
            if (activity.favType == 1) {
                EventState eventstate = new EventState();
                if (!TextUtils.isEmpty(StockActivity.stockFlag)) {
                    eventstate.setContent(StockActivity.stockFlag);
                    eventstate.setPosition(activity.currentStock.getFavorStockType());
                    eventstate.setPinned(true);
                } else {
                    eventstate.setSelected(true);
                }
                EventBus.getDefault().post(eventstate);
            }
            activity.addButton.setClickable(true);
            // -1 marks the stock as not a favourite; RemindInfoCallback4 sets these fields again
            // when the state is fetched anew.
            activity.currentStock.setFavorStockType(-1);
            activity.currentStock.setFavorStockId(-1);
            activity.favType = -1;
            activity.favId = -1;
            activity.showAddButton();
            activity.showExitFavIcon();
            EventBus.getDefault().post(BoardAction.CANCEL);
            EventCode eventcode = new EventCode(1);
            EventBus.getDefault().post(eventcode);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_success));
            storagemanager = StorageManager.getInstance();
            storagemanager.trackClickParts("stock_jrzx", "isAdd", "\u53D6\u6D88\u81EA\u9009", "\u70B9\u51FB\u4F4D\u7F6E", "\u4E2A\u80A1");
        } else {
            activity.addButton.setClickable(true);
            // Unlike AddFavorCallback, a 401 here goes straight to login without a failure toast.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(activity, false);
            } else {
                ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.exit_fail));
            }
        }
    }
}
