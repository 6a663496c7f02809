/*
 * Fills the activity's quote header and its two-row rotating strip from an index-list response.
 * The first item drives the turnover price, change and percent text. The second and third items,
 * when present, are copied into favoriteItems and written into the two strip rows. Each value is
 * colored green when its percent string contains a minus sign and solid red otherwise. After the
 * rows are filled, the five-second timer for refreshRunnable on handler4 starts over. A failed
 * request or a non-success code leaves every view as it was.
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

class IndexListCallback implements Callback<ResponseIndexList> {
    final PortfolioDetailActivity activity;

    IndexListCallback(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIndexList> call, Response<ResponseIndexList> response) {
        // Only the HTTP status from response.code() goes to ApiClient.isSuccessCode; nothing in
        // the body is checked before getItem is read.
        if (ApiClient.isSuccessCode(response.code())) {
            if (null != activity) {
                // The list may be null or empty; the next check handles both.
                List<StockInfo> items = response.body().getItem();
                // A null or empty list skips every update, including the timer restart at the end,
                // so the strip keeps its last values.
                if (null != items && items.size() > 0) {
                    // Item 0 fills the header; each string value is formatted with get2decimal,
                    // and the percent gets a trailing % sign.
                    activity.turnoverText.setText(TextUtil.get2decimal(items.get(0).getDataClose()));
                    activity.turnoverChange.setText(TextUtil.get2decimal(items.get(0).getDataPriceChange()));
                    activity.turnoverPercent.setText(TextUtil.get2decimal(items.get(0).getDataPercent()) + "%");
                    // The sign is read from the percent string alone. For example, "-0.35" turns
                    // all three views green, while "0.00" or "1.20" turns them red, so an
                    // unchanged value shows red.
                    if (items.get(0).getDataPercent().contains("-")) {
                        // Green is resolved from greenColorValue's resource id through
                        // AppEnvironment's resources, while the red branch below uses the
                        // activity's own resources and a fixed color.
                        activity.turnoverText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        activity.turnoverChange.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        activity.turnoverPercent.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                    } else {
                        activity.turnoverText.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.turnoverChange.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        activity.turnoverPercent.setTextColor(activity.getResources().getColor(R.color.solid_red));
                    }
                    // With one or two items only the header is updated; the strip rows,
                    // favoriteItems and the flip timer stay as they were.
                    if (items.size() < 3) {
                        return;
                    }
                    // favoriteItems is cleared and refilled on every response with three items, so
                    // it holds exactly these two entries afterwards.
                    StockInfo s1 = items.get(1);
                    // Items after index 2, if any, are not used.
                    StockInfo s2 = items.get(2);
                    activity.favoriteItems.clear();
                    activity.favoriteItems.add(s1);
                    activity.favoriteItems.add(s2);
                    // pendingCount decides which row shows which entry. At 0, row 1 gets
                    // favoriteItems[0] and row 2 gets favoriteItems[1]; at 1 the order is swapped.
                    // Only FlipAnimationRunner toggles pendingCount, as it plays the flip.
                    if (0 == activity.pendingCount) {
                        // The name cell shows only the first character of the stock name; an empty
                        // name makes substring(0, 1) throw StringIndexOutOfBoundsException.
                        activity.zoumadengName1.setText(activity.favoriteItems.get(0).getStockName().substring(0, 1));
                        // A close that parses to zero, such as "0" or "0.00", puts "--" in the
                        // price, change and percent cells, even if change and percent hold other
                        // values. A non-numeric close makes parseFloat throw
                        // NumberFormatException.
                        if (Float.parseFloat(activity.favoriteItems.get(0).getDataClose()) == 0f) {
                            activity.zoumadengPrice1.setText("--");
                            activity.zoumadengChange1.setText("--");
                            activity.zoumadengPercent1.setText("--");
                        } else {
                            activity.zoumadengPrice1.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataClose()));
                            activity.zoumadengChange1.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataPriceChange()));
                            activity.zoumadengPercent1.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataPercent()) + "%");
                        }
                        // The color still follows the percent sign when the cells show "--".
                        if (activity.favoriteItems.get(0).getDataPercent().contains("-")) {
                            activity.zoumadengPrice1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengChange1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengPercent1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        } else {
                            activity.zoumadengPrice1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengChange1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengPercent1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        }
                        // Row 2 repeats the same steps for favoriteItems[1], with its color taken
                        // from that entry's own percent sign.
                        activity.zoumadengName2.setText(activity.favoriteItems.get(1).getStockName().substring(0, 1));
                        if (Float.parseFloat(activity.favoriteItems.get(1).getDataClose()) == 0f) {
                            activity.zoumadengPrice2.setText("--");
                            activity.zoumadengChange2.setText("--");
                            activity.zoumadengPercent2.setText("--");
                        } else {
                            activity.zoumadengPrice2.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataClose()));
                            activity.zoumadengChange2.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataPriceChange()));
                            activity.zoumadengPercent2.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataPercent()) + "%");
                        }
                        if (activity.favoriteItems.get(1).getDataPercent().contains("-")) {
                            activity.zoumadengPrice2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengChange2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengPercent2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        } else {
                            activity.zoumadengPrice2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengChange2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengPercent2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        }
                    } else {
                        // Same per-row steps as the branch above with the indexes exchanged; only
                        // the data source changes, not the views.
                        activity.zoumadengName1.setText(activity.favoriteItems.get(1).getStockName().substring(0, 1));
                        if (Float.parseFloat(activity.favoriteItems.get(1).getDataClose()) == 0f) {
                            activity.zoumadengPrice1.setText("--");
                            activity.zoumadengChange1.setText("--");
                            activity.zoumadengPercent1.setText("--");
                        } else {
                            activity.zoumadengPrice1.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataClose()));
                            activity.zoumadengChange1.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataPriceChange()));
                            activity.zoumadengPercent1.setText(TextUtil.get2decimal(activity.favoriteItems.get(1).getDataPercent()) + "%");
                        }
                        if (activity.favoriteItems.get(1).getDataPercent().contains("-")) {
                            activity.zoumadengPrice1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengChange1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengPercent1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        } else {
                            activity.zoumadengPrice1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengChange1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengPercent1.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        }
                        activity.zoumadengName2.setText(activity.favoriteItems.get(0).getStockName().substring(0, 1));
                        if (Float.parseFloat(activity.favoriteItems.get(0).getDataClose()) == 0f) {
                            activity.zoumadengPrice2.setText("--");
                            activity.zoumadengChange2.setText("--");
                            activity.zoumadengPercent2.setText("--");
                        } else {
                            activity.zoumadengPrice2.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataClose()));
                            activity.zoumadengChange2.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataPriceChange()));
                            activity.zoumadengPercent2.setText(TextUtil.get2decimal(activity.favoriteItems.get(0).getDataPercent()) + "%");
                        }
                        if (activity.favoriteItems.get(0).getDataPercent().contains("-")) {
                            activity.zoumadengPrice2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengChange2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                            activity.zoumadengPercent2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(activity.greenColorValue.resourceId));
                        } else {
                            activity.zoumadengPrice2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengChange2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                            activity.zoumadengPercent2.setTextColor(activity.getResources().getColor(R.color.solid_red));
                        }
                    }
                    //重新计时，5秒后翻转
                    activity.handler4.removeCallbacks(activity.refreshRunnable);
                    // The removeCallbacks just above drops any refreshRunnable already queued on
                    // handler4. This leaves one copy queued, and the next flip comes a full 5 s
                    // after the fresh data rather than at the old time.
                    activity.handler4.postDelayed(activity.refreshRunnable, 5000);
                }
            }
        }

    }

    /**
     * Failures are ignored: the header and strip keep their last values and no timer is restarted.
     */
    @Override
    public void onFailure(Call<ResponseIndexList> call, Throwable t) {

    }
}
