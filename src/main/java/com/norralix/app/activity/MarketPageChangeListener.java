package com.norralix.app.activity;

import android.support.v4.view.ViewPager;

import com.norralix.app.storage.StorageManager;

class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    final marketQuotationsActivity activity;

    MarketPageChangeListener(marketQuotationsActivity market_quotations_activity) {
        this.activity = market_quotations_activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // tabIndex tracks the selected page. Its title is saved under "sy_cplx", so pages and
        // tabTitles must share indexes.
        this.activity.tabIndex = i;
        StorageManager.getInstance().trackClickInfo("sy_cplx", this.activity.tabTitles.get(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
