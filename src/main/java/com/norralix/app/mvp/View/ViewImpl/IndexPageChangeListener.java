/*
 * Records which page of the index activity's ViewPager is selected by writing its position into
 * the activity's initialPosition; scroll callbacks do nothing.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.support.v4.view.ViewPager;

class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexInfoActivity activity;

    IndexPageChangeListener(IndexInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is updated only on selection, so initialPosition holds the last selected page and
        // not one in the middle of a swipe.
        activity.initialPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
