/*
 * When run, resets the pager's scroll state by calling setScrollState(0).
 */
package com.norralix.app.widget;

class PagerScrollResetRunnable implements Runnable {
    final DraggableGridViewPager pager;

    PagerScrollResetRunnable(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        this.pager.setScrollState(0);
    }
}
