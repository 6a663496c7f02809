/*
 * A Runnable for the fragment's handler that clears the chart's crosshair. It is posted with a
 * delay when a long-press drag ends.
 */
package com.norralix.app.stockdetail;

class CloseCrossTask implements Runnable {
    final TimeChartFragment2 fragment;

    CloseCrossTask(TimeChartFragment2 timeChartFragment2) {
        this.fragment = timeChartFragment2;
    }

    @Override
    public void run() {
        fragment.chartView.ClostPoint();
    }
}
