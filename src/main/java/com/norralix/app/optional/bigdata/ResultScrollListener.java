package com.norralix.app.optional.bigdata;

import android.widget.AbsListView;

/**
 * Tells the screener whether its result list has left the top, so the go-top button shows only
 * when it is useful.
 */
class ResultScrollListener implements AbsListView.OnScrollListener {
    final BigDataFragment fragment;

    ResultScrollListener(BigDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.onScrollStateChanged(firstVisibleItem > 0);
    }
}
