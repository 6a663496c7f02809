package com.norralix.app.stockdetail;

import android.view.View;

/**
 * Highlights chart tab item 1 and switches the chart to the WD收益（倍数） indicator.
 */
class WDIncomeTabListener implements View.OnClickListener {

    KChartsFragment fragment;

    WDIncomeTabListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectedTab(1, fragment.tabItems);
        fragment.chartsView.onTabChange("WD收益（倍数）");
    }
}
