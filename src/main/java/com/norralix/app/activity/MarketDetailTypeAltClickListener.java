/*
 * On a click, opens the market detail screen for the activity's stockItemList, using mode 2 when
 * pendingPage is 0 and mode 1 for any other value.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.util.ControlUtil;

class MarketDetailTypeAltClickListener implements View.OnClickListener {
    final StockActivity activity;

    MarketDetailTypeAltClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pendingPage == 0) {
            ControlUtil.GoMarketDetail(activity, 2, activity.stockItemList);
        } else {
            ControlUtil.GoMarketDetail(activity, 1, activity.stockItemList);
        }
    }
}
