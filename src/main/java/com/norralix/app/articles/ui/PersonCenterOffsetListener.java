/*
 * Fades in the top bar background and the title color of PersonCenterActivity1 as its app bar
 * collapses.
 */
package com.norralix.app.articles.ui;

import android.support.design.widget.AppBarLayout;

import com.norralix.app.R;

class PersonCenterOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PersonCenterActivity1 activity;

    PersonCenterOffsetListener(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The ratio of the absolute offset to the total scroll range runs from 0 when expanded to
        // 1 when fully collapsed. For example, offset -150 with range 300 gives 0.5, so both
        // colors are drawn at half alpha. The 1.0f factor forces float division.
        activity.topLayout.setBackgroundColor(
                activity.withAlpha(activity.getResources().getColor(R.color.color_stockdetail_bg), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        activity.titleView.setTextColor(
                activity.withAlpha(activity.getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
    }
}
