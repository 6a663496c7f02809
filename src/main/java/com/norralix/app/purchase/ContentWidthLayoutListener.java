/*
 * Reads the growth container's width once after layout, stores it on the activity and finishes the
 * refresh.
 */
package com.norralix.app.purchase;

import android.view.ViewTreeObserver;

/**
 * 内容容器宽度变化监听器
 */
class ContentWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyRechargePurchaseActivity activity;

    ContentWidthLayoutListener(MyRechargePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so unregistering first makes this run only
        // once.
        activity.growthContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.pendingLoad = activity.growthContainer.getWidth();
        activity.finishRefresh();
    }
}
