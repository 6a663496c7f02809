/*
 * Maps pull gestures on the detail list to TimeDetailFragment.loadPage modes. Pull-down reloads
 * with mode 1 and pull-up loads more with mode 2; the view argument is not used.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.widget.TimeDetailPullToRefreshLayoutView;

class DetailRefreshListener implements TimeDetailPullToRefreshLayoutView.OnRefreshListener {
    final TimeDetailFragment fragment;


    DetailRefreshListener(TimeDetailFragment timeDetailFragment) {
        fragment = timeDetailFragment;
    }

    @Override
    public void onPullDown(TimeDetailPullToRefreshLayoutView view) {
        fragment.loadPage(1);
    }

    @Override
    public void onPullUp(TimeDetailPullToRefreshLayoutView view) {
        fragment.loadPage(2);
    }
}
