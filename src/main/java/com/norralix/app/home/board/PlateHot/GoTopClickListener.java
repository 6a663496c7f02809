/*
 * Scrolls every list of the fragment for the current tab back to the top, then hides the go-to-top
 * button.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

class GoTopClickListener implements View.OnClickListener {

    final PlateHotNewActivity activity;

    GoTopClickListener(PlateHotNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        // The fragment is looked up by the activity's initialTab, which the page change listener
        // keeps equal to the selected page.
        activity.pagerAdapter.getCachedFragments().get(activity.initialTab).scrollListsToTop();
        activity.goTopView.setVisibility(View.GONE);
    }

}
