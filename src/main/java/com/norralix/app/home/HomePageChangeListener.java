/*
 * Keeps fragment.viewPager's current position and selectedChannel in step with the selected page;
 * the pull-to-refresh handler later reloads the channel fragment stored at selectedChannel.
 */
package com.norralix.app.home;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.viewPager.setCurrentPosition(position);
        fragment.selectedChannel = position;
    }
}
