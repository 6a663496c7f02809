package com.norralix.app.home.board;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the go-top button once the list has scrolled past its first row, and hides it at the top.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final SharesDetailActivity activity;

    ListScrollListener(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.goTopView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
