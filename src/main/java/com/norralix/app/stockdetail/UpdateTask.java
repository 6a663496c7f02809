package com.norralix.app.stockdetail;

/**
 * Posted when a finger goes down on the K-line. If it stays 1000 ms without moving, the crosshair
 * shows at that point and the following moves go to the chart.
 */
class UpdateTask implements Runnable {

    final KChartsFragment fragment;

    UpdateTask(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pending = true;
        fragment.handler.removeCallbacks(fragment.drawRunnable);
        fragment.chartsView.setTouchpoint(fragment.lastX, fragment.lastY);
    }
}
