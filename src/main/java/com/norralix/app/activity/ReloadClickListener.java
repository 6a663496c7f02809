/*
 * Forwards any click to PortfolioDetailActivity.slideOtherPanelUp without inspecting the view that
 * was clicked.
 */
package com.norralix.app.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PortfolioDetailActivity activity;

    ReloadClickListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.slideOtherPanelUp();
    }
}
