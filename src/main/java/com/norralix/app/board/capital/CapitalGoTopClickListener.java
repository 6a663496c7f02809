/*
 * Scrolls the current capital-flow tab's StockBoardFragment2 to the top and hides the activity's
 * go-to-top button. It reads the pager, fragment list and button straight from the activity's
 * package-visible fields. The button stays hidden until the activity's onScrollStateChanged(true)
 * shows it again.
 */
package com.norralix.app.board.capital;

import android.view.View;

import com.norralix.app.board.fragment.StockBoardFragment2;

class CapitalGoTopClickListener implements View.OnClickListener {
    final CapitalFlowListActivity activity;

    CapitalGoTopClickListener(CapitalFlowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((StockBoardFragment2) activity.fragments.get(activity.viewPager.getCurrentItem())).scrollToTop();
        activity.goTopView.setVisibility(View.GONE);
    }
}
