package com.norralix.app.home.luckNumber;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

/**
 * Takes scroll vectors and speed from the layout manager instead of the LinearSmoothScroller
 * defaults.
 */
class ScrollSpeedSmoothScroller extends LinearSmoothScroller {

    final ScrollSpeedLinearLayoutManger manager;

    /** Captures the layout manager that supplies scroll vectors and speed. */
    ScrollSpeedSmoothScroller(ScrollSpeedLinearLayoutManger manager, Context context) {
        super(beforeSuper(manager, context));
        this.manager = manager;
    }

    /**
     * LinearSmoothScroller's constructor already calls calculateSpeedPerPixel, before the manager
     * field is set; the manager is kept here for that call.
     */
    private static ScrollSpeedLinearLayoutManger constructing;

    private static Context beforeSuper(ScrollSpeedLinearLayoutManger manager, Context context) {
        constructing = manager;
        return context;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

    /** Updates the layout manager's speed and scales it by screen density. */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Called before scrollSpeed is read, so the value it leaves is the one used.
        ScrollSpeedLinearLayoutManger layoutManager = manager != null ? manager : constructing;
        layoutManager.setFastSpeed();
        // The result is milliseconds per pixel, e.g. a scrollSpeed of 0.6 on a density-2 screen
        // gives 0.3.
        return layoutManager.scrollSpeed / displayMetrics.density;
    }
}
