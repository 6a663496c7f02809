/*
 * Records the name view's top offset as the scroll threshold after layout, then registers the
 * activity as the scroll view's listener.
 */
package com.norralix.app.purchase;

import android.view.ViewTreeObserver;

/**
 * 列表顶部布局监听器
 */
class ListTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyRechargePurchaseActivity activity;

    ListTopLayoutListener(MyRechargePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the capture runs only on the first layout pass.
        activity.nameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Set before setListener so the activity never handles a scroll with an unmeasured
        // threshold.
        activity.scrollThreshold = activity.nameView.getTop();
        activity.scrollView.setListener(activity);
    }
}
