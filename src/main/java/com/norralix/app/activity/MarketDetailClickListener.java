/*
 * Opens the market detail screen in mode 0 for the activity's stockItemList whenever the view is
 * clicked.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.util.ControlUtil;

class MarketDetailClickListener implements View.OnClickListener {
    final StockActivity activity;

    MarketDetailClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ControlUtil.GoMarketDetail(activity, 0, activity.stockItemList);
    }
}
