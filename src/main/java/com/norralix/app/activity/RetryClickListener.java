/*
 * Any click calls PortfolioDetailActivity.slideOtherPanelUp; neither the clicked view nor its
 * state is used.
 */
package com.norralix.app.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PortfolioDetailActivity activity;

    RetryClickListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.slideOtherPanelUp();
    }
}
