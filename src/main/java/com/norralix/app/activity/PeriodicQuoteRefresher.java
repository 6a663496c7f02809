/*
 * Calls loadMarketStatus only during trading time, and in every case posts dataRunnable on
 * handler4 again ten seconds later, so polling continues outside trading hours.
 */
package com.norralix.app.activity;

import com.norralix.app.util.TimeUtil;

class PeriodicQuoteRefresher implements Runnable {
    final PortfolioDetailActivity activity;

    PeriodicQuoteRefresher(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            activity.loadMarketStatus();
        }
        activity.handler4.postDelayed(activity.dataRunnable, 10000);
    }
}
