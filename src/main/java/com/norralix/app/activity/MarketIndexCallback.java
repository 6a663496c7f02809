/*
 * Handles the market index response, whose first three items drive a header row and two rotating
 * tabs on MarKetActivity. Item 0 fills the hand* price, change and percent texts. Items 1 and 2
 * are copied into activity.topicList and placed into tab1 and tab2 in an order set by
 * activity.pendingPage. After filling, it restarts a 5-second delayRunnable on handler3. Lists
 * with fewer than three items, failing codes and transport failures leave the screen as it was.
 */
package com.norralix.app.activity;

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

class MarketIndexCallback implements Callback<ResponseIndexList> {
    final MarKetActivity activity;

    MarketIndexCallback(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onResponse(Call<ResponseIndexList> call, Response<ResponseIndexList> response) {
        // Any other status code, including 401, is ignored: unlike the watchlist callbacks, this
        // one never sends the user to login.
        if (ApiClient.isSuccessCode(response.code()) && this.activity != null) {
            // getItem is used as a raw List, so each element is cast to StockInfo where it is
            // read.
            List indexList = response.body().getItem();
            // Three is the minimum because indices 0, 1 and 2 are all read below. A list of two
            // skips the whole update, including the delayRunnable restart.
            if (indexList != null && indexList.size() >= 3) {
                // Each value goes through TextUtil.get2decimal, and the percent text gets "%"
                // appended after that formatting.
                this.activity.handClosePriceText.setText(TextUtil.get2decimal(((StockInfo) indexList.get(0)).getDataClose()));
                this.activity.handPriceChangeText.setText(TextUtil.get2decimal(((StockInfo) indexList.get(0)).getDataPriceChange()));
                this.activity.handPercentText.setText(TextUtil.get2decimal(((StockInfo) indexList.get(0)).getDataPercent()) + "%");
                // Colour depends on a minus sign anywhere in the raw percent string. "-0.52" gives
                // the theme green from greenTypedValue, while "0.52" or "0" gives solid_red, so an
                // unchanged index is coloured like a rise.
                if (((StockInfo) indexList.get(0)).getDataPercent().contains("-")) {
                    // The falling colour is resolved through greenTypedValue.resourceId, while the
                    // rising colour is the fixed R.color.solid_red resource.
                    this.activity.handClosePriceText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(this.activity.greenTypedValue.resourceId));
                    this.activity.handPriceChangeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(this.activity.greenTypedValue.resourceId));
                    this.activity.handPercentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(this.activity.greenTypedValue.resourceId));
                } else {
                    this.activity.handClosePriceText.setTextColor(this.activity.getResources().getColor(R.color.solid_red));
                    this.activity.handPriceChangeText.setTextColor(this.activity.getResources().getColor(R.color.solid_red));
                    this.activity.handPercentText.setTextColor(this.activity.getResources().getColor(R.color.solid_red));
                }
                // Response items 1 and 2 become topicList entries 0 and 1; item 0 is used only for
                // the header above.
                StockInfo stockInfo1 = (StockInfo) indexList.get(1);
                StockInfo stockInfo2 = (StockInfo) indexList.get(2);
                // Clearing first means topicList ends this step holding exactly these two entries,
                // whatever an earlier response left in it.
                this.activity.topicList.clear();
                this.activity.topicList.add(stockInfo1);
                this.activity.topicList.add(stockInfo2);
                // pendingPage decides which item goes into tab 1. At 0, tab 1 shows item 0 and tab
                // 2 shows item 1; otherwise they are swapped. Only MarketTabFlipAnimator flips
                // the field, as it plays the slide.
                if (activity.pendingPage == 0) {
                    // Only the first character of the stock name is shown in the tab.
                    activity.tab1NameText.setText(activity.topicList.get(0).getStockName().substring(0, 1));
                    // A close that parses to zero shows "--" in all three texts. For example,
                    // "0.00" parses to 0.0f and hides price, change and percent, while any
                    // non-zero close shows the formatted values.
                    if (Float.parseFloat(activity.topicList.get(0).getDataClose()) == 0.0f) {
                        activity.tab1PriceText.setText("--");
                        activity.tab1ChangeText.setText("--");
                        activity.tab1PercentText.setText("--");
                    } else {
                        activity.tab1PriceText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataClose()));
                        activity.tab1ChangeText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataPriceChange()));
                        activity.tab1PercentText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataPercent()) + "%");
                    }
                    // Colour is still chosen from the percent when the texts show "--", so an item
                    // with a zero close is coloured green or red all the same.
                    if (activity.topicList.get(0).getDataPercent().contains("-")) {
                        activity.tab1PriceText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab1ChangeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab1PercentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                    } else {
                        activity.tab1PriceText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab1ChangeText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab1PercentText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                    }
                    activity.tab2NameText.setText(activity.topicList.get(1).getStockName().substring(0, 1));
                    if (Float.parseFloat(activity.topicList.get(1).getDataClose()) == 0.0f) {
                        activity.tab2PriceText.setText("--");
                        activity.tab2ChangeText.setText("--");
                        activity.tab2PercentText.setText("--");
                    } else {
                        activity.tab2PriceText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataClose()));
                        activity.tab2ChangeText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataPriceChange()));
                        activity.tab2PercentText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataPercent()) + "%");
                    }
                    // Tab 2 follows the same zero-close and minus-sign rules, applied to topicList
                    // entry 1.
                    if (activity.topicList.get(1).getDataPercent().contains("-")) {
                        activity.tab2PriceText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab2ChangeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab2PercentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                    } else {
                        activity.tab2PriceText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab2ChangeText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab2PercentText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                    }
                } else {
                    // Mirror of the branch above with the entries exchanged: entry 1 fills tab 1
                    // and entry 0 fills tab 2, under the same "--" and colour rules.
                    activity.tab1NameText.setText(activity.topicList.get(1).getStockName().substring(0, 1));
                    if (Float.parseFloat(activity.topicList.get(1).getDataClose()) == 0.0f) {
                        activity.tab1PriceText.setText("--");
                        activity.tab1ChangeText.setText("--");
                        activity.tab1PercentText.setText("--");
                    } else {
                        activity.tab1PriceText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataClose()));
                        activity.tab1ChangeText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataPriceChange()));
                        activity.tab1PercentText.setText(TextUtil.get2decimal(activity.topicList.get(1).getDataPercent()) + "%");
                    }
                    if (activity.topicList.get(1).getDataPercent().contains("-")) {
                        activity.tab1PriceText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab1ChangeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab1PercentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                    } else {
                        activity.tab1PriceText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab1ChangeText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab1PercentText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                    }
                    activity.tab2NameText.setText(activity.topicList.get(0).getStockName().substring(0, 1));
                    if (Float.parseFloat(activity.topicList.get(0).getDataClose()) == 0.0f) {
                        activity.tab2PriceText.setText("--");
                        activity.tab2ChangeText.setText("--");
                        activity.tab2PercentText.setText("--");
                    } else {
                        activity.tab2PriceText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataClose()));
                        activity.tab2ChangeText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataPriceChange()));
                        activity.tab2PercentText.setText(TextUtil.get2decimal(activity.topicList.get(0).getDataPercent()) + "%");
                    }
                    if (activity.topicList.get(0).getDataPercent().contains("-")) {
                        activity.tab2PriceText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab2ChangeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                        activity.tab2PercentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenTypedValue.resourceId));
                    } else {
                        activity.tab2PriceText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab2ChangeText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.tab2PercentText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                    }
                }
                // Handler.removeCallbacks drops every pending post of delayRunnable, so each
                // successful load leaves exactly one queued and restarts its countdown instead of
                // stacking a second one.
                activity.handler3.removeCallbacks(activity.delayRunnable);
                // 5000 ms matches the delay MarketTabFlipAnimator uses when it reposts
                // delayRunnable, so the spacing between runs stays 5 seconds after a load.
                activity.handler3.postDelayed(activity.delayRunnable, 5000);
            }
        }
    }

    /**
     * Transport failures are ignored: the header and tabs keep their last values and delayRunnable
     * is not restarted.
     */
    @Override
    public void onFailure(Call<ResponseIndexList> call, Throwable t) {
    }
}
