/*
 * Tracks which market tab is showing: selecting a page stores its position in the activity's
 * tabIndex, which the explain and go-top click listeners read, and records a tracking event with
 * that tab's title.
 */
package com.norralix.app.activity;

import android.support.v4.view.ViewPager;

import com.norralix.app.storage.StorageManager;

class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    final marketQuotationsActivity activity;

    MarketPageChangeListener(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.tabIndex = position;
        StorageManager.getInstance().trackClickInfo("sy_cplx", this.activity.tabTitles.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
