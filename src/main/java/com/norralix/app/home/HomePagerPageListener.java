/*
 * Tracks the module grid's current page, refreshes its page dots, and blocks pull-to-refresh while
 * the grid reports scroll state 1.
 */
package com.norralix.app.home;

import com.norralix.app.widget.DraggableGridViewPager;

class HomePagerPageListener implements DraggableGridViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePagerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page is stored before the page dots are updated.
        this.fragment.currentPage = position;
        this.fragment.updatePageDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // PullToRefreshHandler.checkCanDoRefresh reads dragEnabled, so a refresh cannot begin in
        // state 1 and is allowed again in every other state.
        this.fragment.dragEnabled = (state != 1);
    }
}
