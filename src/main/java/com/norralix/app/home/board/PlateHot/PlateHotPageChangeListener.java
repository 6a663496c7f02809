/*
 * Records the selected page as the activity's current tab and type, and logs which page was
 * chosen.
 */
package com.norralix.app.home.board.PlateHot;

import android.support.v4.view.ViewPager;

import com.norralix.app.storage.StorageManager;

class PlateHotPageChangeListener implements ViewPager.OnPageChangeListener {

    final PlateHotNewActivity activity;

    PlateHotPageChangeListener(PlateHotNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // initialTab is the index GoTopClickListener uses to find the fragment to scroll.
        activity.initialTab = position;
        // paramType is taken from pageTypes at the pager's current item, which pageTypes must
        // cover.
        activity.paramType = activity.pageTypes.get(activity.viewPager.getCurrentItem());
        // Only pages 0, 1 and 2 are logged; any other position records nothing.
        switch (position) {
            case 0:
                StorageManager.getInstance().trackClickInfo("rdbd_bdqh", "热点行业");
                break;
            case 1:
                StorageManager.getInstance().trackClickInfo("rdbd_bdqh", "热点概念");
                break;
            case 2:
                StorageManager.getInstance().trackClickInfo("rdbd_bdqh", "热点地区");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
