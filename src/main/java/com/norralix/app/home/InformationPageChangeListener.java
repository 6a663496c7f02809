/*
 * Keeps the news channel pager and the fragment in step. Selecting a page updates currentPage,
 * resets the new channel to its top with the current nested-scrolling mode, and tracks the switch
 * by channel name.
 */
package com.norralix.app.home;

import android.support.v4.view.ViewPager;

import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.storage.StorageManager;

class InformationPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment2 fragment;

    InformationPageChangeListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        // A channel slot may be null, in which case the reset is skipped.
        if (fragment. channelFragments.get(fragment.currentPage) != null){
            ((InformationHomeFragment) fragment.channelFragments.get(fragment.currentPage)).scrollToTop();
            ((InformationHomeFragment) fragment.channelFragments.get(fragment.currentPage)).setNestedScrolling(fragment.isTopNewsMode);
        }

        // Skips tracking when channelNames is null or shorter than the pager; for example, with 5
        // names, position 5 is not tracked.
        if(fragment.channelNames != null && fragment.currentPage < fragment.channelNames.size()    ) {
            StorageManager.getInstance().trackClickInfo("zxpdqh", "首页_"+fragment.channelNames.get(fragment.currentPage));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
