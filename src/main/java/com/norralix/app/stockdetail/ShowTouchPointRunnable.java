/*
 * Shows the chart's touch point at the stored press position. It is posted 1000 ms after a press
 * and cancelled by any move, release or cancel.
 */
package com.norralix.app.stockdetail;

class ShowTouchPointRunnable implements Runnable {
    final TimeChartFragment fragment;

    ShowTouchPointRunnable(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.timesView.setTouchpoint(fragment.downX, fragment.downY);
    }
}
