/*
 * Opens the cross view on the chart fragment when the view is tapped.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    KChartsFragment fragment;

    RefreshClickListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCrossActivity();
    }
}
