package com.norralix.app.stockdetail;

import android.view.View;

/**
 * Shows the KDJ tab of the K-line's lower chart.
 */
class KdjTabListener implements View.OnClickListener {

    KChartsFragment fragment;

    KdjTabListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectedTab(4, fragment.tabItems);
        fragment.chartsView.onTabChange("KDJ");
    }
}
