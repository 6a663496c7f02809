/*
 * Runs when the followed-users list scrolls to its end. It compares the server's total with the
 * rows that the loaded pages can hold, then either requests the next page or ends load-more.
 */
package com.norralix.app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FocusLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final PersonSearchFragment fragment;

    FocusLoadMoreListener(PersonSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: total 31, page 2, size 15 gives 31 > 30, so page 3 is requested.
        if (fragment.focusTotal > fragment.focusPage * fragment.pageSize) {
            fragment.loadFocusPage(fragment.focusPage + 1, fragment.pageSize);
        } else {
            // Completing before ending clears the loading footer and then marks the list as having
            // no more items.
            fragment.focusAdapter.loadMoreComplete();
            fragment.focusAdapter.loadMoreEnd();
        }
    }
}
