/*
 * Loads an existing stock alert into the alert screen. It acts when the HTTP code is a success and
 * the body's result is "200". It then copies the alert's id, favorite type and stock type into the
 * activity and sets each checkbox and its price or percent field from the data. A 401 sends the
 * user to login; other errors and transport failures leave the screen as it was.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemindInfo1;
import com.norralix.app.util.ControlUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 盯盘详情 Callback（ResponseRemind1）
 */
class RemindInfoCallback3 implements Callback<ResponseRemind1> {
    private final RemindActivity activity;

    RemindInfoCallback3(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseRemind1> call, Response<ResponseRemind1> response) {
        if (ApiClient.isSuccessCode(response.code()) && response.body().getResult().equals("200")) {
            ResponseRemindInfo1 stockInfo = response.body().getData();
            // A null data payload returns before any field is touched.
            if (stockInfo == null) {
                return;
            }
            activity.stockFavId = stockInfo.getId();
            activity.stockFavType = stockInfo.getFavorType();
            // mode is static on RemindActivity, so it is shared across instances.
            // RemindSaveCallback later reads it to decide which events to post.
            RemindActivity.mode = stockInfo.getStockType();
            activity.wdBox.setChecked(stockInfo.isWd_enable());
            activity.yidongBox.setChecked(stockInfo.isAbnormal());
            activity.zhangdieBox.setChecked(stockInfo.isDaily_limit());
            // Prices use > 0 as the enabled test. For example, price_up 12.5 fills the field and
            // checks its box, while 0 or a negative value clears the field and unchecks the box.
            if (stockInfo.getPrice_up() > 0) {
                activity.upPriceEdit.setText("" + stockInfo.getPrice_up());
                activity.upBox.setChecked(true);
            } else {
                activity.upPriceEdit.setText("");
                activity.upBox.setChecked(false);
            }
            if (stockInfo.getPrice_down() > 0) {
                activity.downPriceEdit.setText("" + stockInfo.getPrice_down());
                activity.downBox.setChecked(true);
            } else {
                activity.downPriceEdit.setText("");
                activity.downBox.setChecked(false);
            }
            // Percents use >= 0 instead, so a percent of exactly 0 counts as set and is shown
            // checked; only a negative value clears it.
            if (stockInfo.getPercent_up() >= 0) {
                activity.upPercentEdit.setText("" + stockInfo.getPercent_up());
                activity.upPercentBox.setChecked(true);
            } else {
                activity.upPercentEdit.setText("");
                activity.upPercentBox.setChecked(false);
            }
            if (stockInfo.getPercent_down() >= 0) {
                activity.downPercentEdit.setText("" + stockInfo.getPercent_down());
                activity.downPercentBox.setChecked(true);
            } else {
                activity.downPercentEdit.setText("");
                activity.downPercentBox.setChecked(false);
            }
        } else {
            // Only 401 is acted on; any other failure code leaves the screen unchanged.
            if (response.code() == 401) {
                ControlUtil.GoToLogin(activity, false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseRemind1> call, Throwable t) {
    }
}
