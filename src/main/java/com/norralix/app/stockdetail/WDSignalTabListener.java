package com.norralix.app.stockdetail;

import android.view.View;

/**
 * Highlights chart tab item 2 and switches the chart to the WD信号（买卖） indicator, the same index
 * StockTouchListener uses for that name.
 */
class WDSignalTabListener implements View.OnClickListener {

    KChartsFragment fragment;

    WDSignalTabListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectedTab(2, fragment.tabItems);
        fragment.chartsView.onTabChange("WD信号（买卖）");
    }
}
