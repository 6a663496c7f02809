package com.norralix.app.home;

import android.support.v4.view.ViewPager;

/**
 * Keeps the channel selector and selectedChannel in step with the swiped page. Pull-to-refresh
 * reads selectedChannel to choose the channel to reload.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment paramHomeFragment) {
        this.fragment = paramHomeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        fragment.viewPager.setCurrentPosition(paramInt);
        fragment.selectedChannel = paramInt;
    }
}
