/*
 * Deferred action posted by RefreshDelayClickListener; when handler2 runs it, it calls
 * returnToPortrait on that listener's activity.
 */
package com.norralix.app.activity;

class RefreshDelayRunnable implements Runnable {
    final RefreshDelayClickListener clickListener;

    RefreshDelayRunnable(RefreshDelayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.returnToPortrait();
    }
}
