/*
 * Handles the server reply to an add-favorite request made from a SearchAdapter row, and updates
 * that row's button and the adapter's optionalValues list. A success code posts EventBus events,
 * swaps the button image, appends the stock code and redraws the list. A 401 opens the login
 * screen through the adapter's activity, and any other code shows a failure toast. onResponse and
 * onFailure both end by making the button clickable again.
 */
package com.norralix.app.search;

import android.widget.ImageView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventSettings;
import com.norralix.app.event.EventState;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddFavoriteCallback implements Callback<ResponseBody> {

    final SearchAdapter adapter;
    final String stockCode;
    final ImageView button;

    AddFavoriteCallback(SearchAdapter adapter, ImageView button, String stockCode) {
        this.adapter = adapter;
        this.button = button;
        this.stockCode = stockCode;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {//添加成功
            // BoardAction.ADD is one of the two values that make
            // SearchActivity.optionalUpdateHistory reload the favorite list.
            EventBus.getDefault().post(BoardAction.ADD);
            EventBus.getDefault().post(new EventCode(0));
            button.setImageResource(R.drawable.tianjiashang);
            button.setClickable(false);
            // Only the code is set on the appended entry; its other fields keep their defaults.
            StockBoardOptionalValue optionalValue = new StockBoardOptionalValue();
            optionalValue.setStock_code(stockCode);
            adapter.optionalValues.add(optionalValue);
            adapter.notifyDataSetChanged();

            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
            EventState state = new EventState();
            state.setSelected(true);
            EventBus.getDefault().post(state);

            // The refreshing flag is set here, but SearchActivity.stareUpdateHistory reloads on
            // any EventSettings whatever the flag holds.
            EventSettings eventSettings = new EventSettings();
            eventSettings.setRefreshing(true);
            EventBus.getDefault().post(eventSettings);
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(adapter.activity, false);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
        }
        button.setClickable(true);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A failed call shows no message; the button is only made clickable again.
        button.setClickable(true);
    }
}
