/*
 * Calls ClostPoint on the landscape fragment's timesView; that fragment holds it as
 * longPressRunnable and posts it 2000 ms after a long press ends.
 */
package com.norralix.app.stockdetail;

class CrossClosePointRunnable implements Runnable {
    final TimeChartCrossFragment fragment;

    CrossClosePointRunnable(TimeChartCrossFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.timesView.ClostPoint();
    }
}
