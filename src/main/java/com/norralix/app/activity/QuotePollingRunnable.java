/*
 * Periodic task for KChartsCrossActivity that refreshes the chart and stock info when TimeUtil
 * reports trading time, then posts itself again on handler2.
 */
package com.norralix.app.activity;

import com.norralix.app.util.TimeUtil;

class QuotePollingRunnable implements Runnable {
    final KChartsCrossActivity activity;

    QuotePollingRunnable(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refresh only during trading hours, but keep rescheduling every 5 seconds
        if (TimeUtil.isTransactionTime()) {
            activity.refreshChartAndStockInfo();
        }
        // This reposts activity.refreshRunnable, not this, so the loop continues only while that
        // field holds this instance and the post stays queued on handler2.
        activity.handler2.postDelayed(activity.refreshRunnable, 5 * 1000);
    }
}
