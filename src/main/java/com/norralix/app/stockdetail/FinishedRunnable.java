package com.norralix.app.stockdetail;

/**
 * Posted 2000 ms after the finger leaves the K-line: hides the crosshair, and the chart hands the
 * newest bar back to the page.
 */
class FinishedRunnable implements Runnable {

    final KChartsFragment fragment;

    FinishedRunnable(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.chartsView.ClostPoint();
    }
}
