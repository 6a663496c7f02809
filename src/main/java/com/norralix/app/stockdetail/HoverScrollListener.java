/*
 * Watches the hovering scroll view and asks the news child fragment for more news when the content
 * is scrolled exactly to its bottom. This happens only while the stored detail tab index is 3.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.ScrollView;

import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.MyHoveringScrollView;
import com.norralix.app.widget.MyHoveringScrollViewListener;

class HoverScrollListener implements MyHoveringScrollViewListener {

    MarketFragment fragment;

    HoverScrollListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(MyHoveringScrollView scrollView, int x, int y, int oldx, int oldy) {
        ScrollView v = scrollView.getScrollView();
        View contentView = v.getChildAt(v.getChildCount() - 1);

        // The distance left to scroll: content bottom minus viewport height plus scroll offset.
        // For example, 2000 - (800 + 1200) = 0 means the bottom edge is reached.
        int diff = (contentView.getBottom() - (v.getHeight() + y));

        if (diff == 0) {
            // Index 3 is the value NewsTabListener stores, and StatusTabListener and
            // TabTwoListener overwrite it with 1 and 2.
            if (SPUtil.getInt("maketdetail_tab_index") == 3) {//加载更多新闻
                StockNewsFragment stockNewsFragment = (StockNewsFragment) fragment.getChildFragmentManager().findFragmentByTag("xinwen");
                // The fragment tagged "xinwen" may not be attached yet, in which case the scroll
                // is ignored.
                if (stockNewsFragment != null) {
                    stockNewsFragment.loadMoreNews();
                }
            }
        }
    }
}
