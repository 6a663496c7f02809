/*
 * On each scroll of the outer NestedScrollView, measures where the channel indicator sits on
 * screen. Once the indicator reaches the bottom of the status bar plus the title bar, top-news
 * mode turns on. That mode switches nested scrolling for the current channel and shows or hides
 * the go-to-top button.
 */
package com.norralix.app.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.util.DeviceUtil;

class HomeScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final HomeFragment2 fragment;
    /**
     * Shared buffer filled by getLocationOnScreen, so no new array is created per scroll event.
     */
    final int[] location;

    HomeScrollChangeListener(HomeFragment2 homeFragment2, int[] location) {
        this.fragment = homeFragment2;
        this.location = location;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean reachedTop = false;
        fragment.indicatorView.getLocationOnScreen(location);
        int indicatorTop = location[1];
        int height = DeviceUtil.getStatusBarHeight(fragment.getContext()) + fragment.titleLayout.getHeight();
        // A negative scrollY leaves isTopNewsMode unchanged. For example, a 24 px status bar plus
        // a 48 px title gives 72; an indicator top of 70 turns the mode on, and one of 90 turns it
        // off.
        if (scrollY >= 0) {
            // The indicator has reached the bottom of the title bar
            if (height >= indicatorTop) {
                reachedTop = true;
            }
            fragment.isTopNewsMode = reachedTop;
        }
        ((InformationHomeFragment) fragment.channelFragments.get(fragment.currentPage)).setNestedScrolling(fragment.isTopNewsMode);
        if (fragment.isTopNewsMode) {
            fragment.goTopView.setVisibility(View.VISIBLE);
        } else {
            fragment.goTopView.setVisibility(View.GONE);
        }
    }
}
