/*
 * Clears the chart's touch point by calling ClostPoint on the portrait fragment's timesView; the
 * fragment holds it as releaseRunnable.
 */
package com.norralix.app.stockdetail;

class ClosePointRunnable2 implements Runnable {
    final TimeChartFragment fragment;

    ClosePointRunnable2(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.timesView.ClostPoint();
    }
}
