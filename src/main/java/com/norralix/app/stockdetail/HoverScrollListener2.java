/*
 * Scroll listener for the stock detail page's hovering scroll view. It stores each vertical offset
 * on StockNewFragment and, when the scroll reaches the bottom while bottom tab 4 is selected, asks
 * the child fragment tagged for news to load its next page.
 */
package com.norralix.app.stockdetail;

import android.widget.ScrollView;

import com.norralix.app.widget.MyHoveringScrollView;
import com.norralix.app.widget.MyHoveringScrollViewListener;

class HoverScrollListener2 implements MyHoveringScrollViewListener {

    StockNewFragment fragment;

    HoverScrollListener2(final StockNewFragment activity) {
        this.fragment = activity;
    }

    @Override
    public void onScrollChanged(MyHoveringScrollView scrollView, int x, int y, int oldx, int oldy) {
        ScrollView currentScrollView = scrollView.getScrollView();
        fragment.scrollOffset = y;
        // The bottom edge of the last child is the content height; reaching the end means offset
        // plus viewport height equals it, e.g. content 2400, viewport 1800, offset 600.
        int scrollviewContentHeight = currentScrollView.getChildAt(currentScrollView.getChildCount() - 1).getBottom();
        // Reached the bottom while the news tab is shown: load the next page
        if (scrollviewContentHeight == fragment.scrollOffset + currentScrollView.getHeight()) {
            if (fragment.bottomTabIndex == 4) {
                StockNewsFragment stockNewsFragment = (StockNewsFragment) fragment.getChildFragmentManager().findFragmentByTag("xinwen");
                // Null when that child fragment has not been added yet.
                if (stockNewsFragment != null) {
                    stockNewsFragment.loadMoreNews();
                }
            }
        }
    }
}
