/*
 * Turns a fling gesture into scroller motion for a WheelScroller and consumes plain scroll events
 * without acting on them.
 */
package com.norralix.app.widget.wheelview.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    FlingGestureListener(WheelScroller scroller) {
        this.scroller = scroller;
    }

    final WheelScroller scroller;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scroller.lastScrollY = 0;
        // The fling starts at y 0 with lastScrollY reset to match, so later deltas are measured
        // from zero; the velocity is negated and the y range is left unbounded.
        scroller.scroller.fling(0, scroller.lastScrollY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        // Message 0 starts the animation loop that ScrollHandler keeps reposting while the fling
        // runs.
        scroller.setNextMessage(0);
        return true;
    }
}
