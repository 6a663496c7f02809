/*
 * Switches the attached ViewPager to the page of the clicked tab at index; the click is ignored
 * while no pager is attached.
 */
package com.norralix.app.widget;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final ViewPagerIndicator indicator;
    final int index;

    IndicatorClickListener(ViewPagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (indicator.viewPager != null) {
            indicator.viewPager.setCurrentItem(index);
        }
    }
}
