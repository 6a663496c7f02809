/*
 * Handles the server's reply to a request that adds one stock to the user's watch list from a
 * search row. On success it posts a board-add event and a code-0 event on the default EventBus,
 * shows the row icon as added and disables it, and appends an entry holding the stock code to the
 * adapter's optional list before redrawing. It then toasts and posts a refreshing settings event.
 * A non-success reply shows a failure toast, after sending the user to login first on a 401.
 */
package com.norralix.app.search;

import android.widget.ImageView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventSettings;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one add request and keeps the tapped row's icon and stock code until the
 * reply arrives.
 */
class AddOptionalCallback implements Callback<ResponseBody> {
    final ImageView icon;
    final String stockCode;
    final StockSearchAdapter searchActivity;

    AddOptionalCallback(StockSearchAdapter adapter, ImageView icon, String code) {
        this.searchActivity = adapter;
        this.icon = icon;
        this.stockCode = code;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            EventBus.getDefault().post(BoardAction.ADD);
            EventBus.getDefault().post(new EventCode(0));

            icon.setImageResource(R.drawable.tianjiashang);
            icon.setClickable(false);

            // Only the stock code is set on the new entry; it is appended before
            // notifyDataSetChanged so the rebind already sees the stock in optionalStocks.
            StockBoardOptionalValue newFavor = new StockBoardOptionalValue();
            newFavor.setStock_code(stockCode);
            searchActivity.optionalStocks.add(newFavor);
            searchActivity.notifyDataSetChanged();

            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
            EventSettings eventSettings = new EventSettings();
            eventSettings.setRefreshing(true);
            EventBus.getDefault().post(eventSettings);
        } else {
            // A 401 opens login, and the failure toast below is still shown afterwards.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(searchActivity.context, false);
            }
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
