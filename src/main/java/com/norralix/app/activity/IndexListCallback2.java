/*
 * Binds the index list response to StockActivity's turnover header and two ticker rows, then
 * restarts the flip timer. selectedStocks is rebuilt as items 1 and 2 in list order. pendingPage
 * picks which row gets which, so after each refresh the row currently visible after
 * FlipAnimRunnable's last flip shows item 1.
 */
package com.norralix.app.activity;

import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.data.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.util.TextUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills StockActivity's index header and two-row ticker from the index list, as IndexListCallback
 * does for PortfolioDetailActivity: item 0 feeds the turnover line, items 1 and 2 the two rows
 * (swapped while pendingPage is 1). The whole list is kept for the market detail screen.
 */
class IndexListCallback2 implements Callback<ResponseIndexList> {
    final StockActivity activity;

    IndexListCallback2(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIndexList> call, Response<ResponseIndexList> response) {
        // On a non-success HTTP code or null body the call ends silently, and the views keep their
        // previous values.
        if (!ApiClient.isSuccessCode(response.code()) || response.body() == null) {
            return;
        }
        List<StockInfo> items = response.body().getItem();
        // Items 0, 1 and 2 are all read below, so a list shorter than three is ignored entirely.
        if (items == null || items.size() < 3) {
            return;
        }
        activity.stockItemList = items;
        StockInfo first = items.get(0);
        int color = colorOf(first);
        activity.turnoverView.setText(TextUtil.get2decimal(first.getDataClose()));
        activity.turnoverPriceChangeView.setText(TextUtil.get2decimal(first.getDataPriceChange()));
        activity.turnoverChangePercentView.setText(TextUtil.get2decimal(first.getDataPercent()) + "%");
        activity.turnoverView.setTextColor(color);
        activity.turnoverPriceChangeView.setTextColor(color);
        activity.turnoverChangePercentView.setTextColor(color);
        // Clearing first keeps selectedStocks at exactly two entries across repeated responses.
        activity.selectedStocks.clear();
        activity.selectedStocks.add(items.get(1));
        activity.selectedStocks.add(items.get(2));
        // With pendingPage 0, row 1 gets item 1 and row 2 gets item 2. With pendingPage 1, row 1
        // gets item 2 and row 2 gets item 1.
        int row1 = activity.pendingPage == 0 ? 0 : 1;
        showRow(activity.selectedStocks.get(row1), activity.zoumadengTitle1, activity.zoumadengPrice1,
                activity.zoumadengPriceChange1, activity.zoumadengChangePercent1);
        showRow(activity.selectedStocks.get(1 - row1), activity.zoumadengTitle2, activity.zoumadengPrice2,
                activity.zoumadengPriceChange2, activity.zoumadengChangePercent2);
        // 重新计时，5秒后翻转
        activity.handler5.removeCallbacks(activity.delayedRefreshTask);
        // Together with the removal just above, this leaves a single delayedRefreshTask pending on
        // handler5, so repeated responses don't stack flips.
        activity.handler5.postDelayed(activity.delayedRefreshTask, 5000);
    }

    private int colorOf(StockInfo info) {
        // Any "-" in the percent gives the theme's green; anything else, zero included, red.
        if (info.getDataPercent().contains("-")) {
            // The green is looked up through AppEnvironment's resources using the activity's
            // colorValue resource id. The red comes from the activity's own resources.
            return AppEnvironment.getInstance().getResources2().getColor(activity.colorValue.resourceId);
        }
        return activity.getResources().getColor(R.color.solid_red);
    }

    /**
     * For example, a name of "上证指数" shows "上".
     */
    private void showRow(StockInfo info, TextView name, TextView price, TextView change, TextView percent) {
        // Only the first character of the name is shown; a close of 0 shows "--".
        name.setText(info.getStockName().substring(0, 1));
        // Any close that parses to zero, such as "0" or "0.00", shows "--". The colour is still
        // set from the percent either way.
        if (Float.parseFloat(info.getDataClose()) == 0f) {
            price.setText("--");
            change.setText("--");
            percent.setText("--");
        } else {
            price.setText(TextUtil.get2decimal(info.getDataClose()));
            change.setText(TextUtil.get2decimal(info.getDataPriceChange()));
            percent.setText(TextUtil.get2decimal(info.getDataPercent()) + "%");
        }
        int color = colorOf(info);
        price.setTextColor(color);
        change.setTextColor(color);
        percent.setTextColor(color);
    }

    @Override
    public void onFailure(Call<ResponseIndexList> call, Throwable t) {
    }
}
