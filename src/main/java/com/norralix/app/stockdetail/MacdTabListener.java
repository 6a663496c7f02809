package com.norralix.app.stockdetail;

import android.view.View;

/**
 * Shows the MACD tab of the K-line's lower chart.
 */
class MacdTabListener implements View.OnClickListener {

    KChartsFragment fragment;

    MacdTabListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectedTab(3, fragment.tabItems);
        fragment.chartsView.onTabChange("MACD");
    }
}
