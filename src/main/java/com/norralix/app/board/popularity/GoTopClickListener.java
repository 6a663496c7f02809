/*
 * Scrolls the fragment of the selected tab back to its top when the go-top button is clicked on
 * the board detail screen. The fragment is found through the tabIndex that
 * DetailPageChangeListener keeps up to date.
 */
package com.norralix.app.board.popularity;

import android.view.View;

import com.norralix.app.board.fragment.OptionalFragment2;

class GoTopClickListener implements View.OnClickListener {
    final StockBoardDetailActivity activity;

    GoTopClickListener(StockBoardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button hides after the scroll.
        OptionalFragment2 fragment = activity.pagerAdapter.getFragments().get(activity.tabIndex);
        fragment.scrollToTop();
        activity.mGoTopView.setVisibility(View.GONE);
    }
}
