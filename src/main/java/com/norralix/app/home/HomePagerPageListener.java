package com.norralix.app.home;

import com.norralix.app.widget.DraggableGridViewPager;

class HomePagerPageListener implements DraggableGridViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePagerPageListener(HomeFragment paramHomeFragment) {
        this.fragment = paramHomeFragment;
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // The selected page is stored before the page dots are updated.
        this.fragment.currentPage = paramInt;
        this.fragment.updatePageDots(paramInt);
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
        // dragEnabled turns false only in scroll state 1, and the pull-to-refresh check reads it.
        // Every other state turns it back on.
        this.fragment.dragEnabled = (paramInt != 1);
    }
}
