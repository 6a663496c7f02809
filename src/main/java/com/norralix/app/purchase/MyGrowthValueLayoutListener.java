/*
 * Runs once, after the first layout pass, to store the value layout's top offset as the activity's
 * scroll range before the activity starts receiving scroll events.
 */
package com.norralix.app.purchase;

import android.view.ViewTreeObserver;

class MyGrowthValueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyGrowthValueActivity activity;

    MyGrowthValueLayoutListener(MyGrowthValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so later layout passes don't overwrite the range or attach the
        // listener again.
        activity.valueLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.scrollRange = activity.valueLayout.getTop();
        activity.scrollView.setListener(activity);
    }
}
