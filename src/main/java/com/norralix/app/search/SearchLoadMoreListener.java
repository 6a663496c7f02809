/*
 * Runs when the user search list scrolls to its end. It compares the server's total with the rows
 * the loaded pages can hold, then either requests the next page for the current keyword or ends
 * load-more.
 */
package com.norralix.app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final PersonSearchFragment fragment;

    SearchLoadMoreListener(PersonSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: total 20, page 1, size 15 gives 20 > 15, so page 2 is requested.
        if (fragment.searchTotal > fragment.searchPage * fragment.pageSize) {
            fragment.loadSearchPage(fragment.searchPage + 1, fragment.pageSize);
        } else {
            // Completing before ending clears the loading footer and then marks the results as
            // having no more items.
            fragment.searchAdapter.loadMoreComplete();
            fragment.searchAdapter.loadMoreEnd();
        }
    }
}
