/*
 * Forwards any click on its view to the activity's slideOtherPanelUp; the clicked view itself is
 * not used.
 */
package com.norralix.app.activity;

import android.view.View;

class PortfolioDetailClickListener implements View.OnClickListener {
    final PortfolioDetailActivity activity;

    PortfolioDetailClickListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOtherPanelUp();
    }
}
