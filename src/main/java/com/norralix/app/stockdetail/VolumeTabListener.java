package com.norralix.app.stockdetail;

import android.view.View;

/**
 * Shows the volume tab of the K-line's lower chart.
 */
class VolumeTabListener implements View.OnClickListener {

    KChartsFragment fragment;

    VolumeTabListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectedTab(0, fragment.tabItems);
        fragment.chartsView.onTabChange("成交量");
    }
}
