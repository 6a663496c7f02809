package com.norralix.app.activity;

import com.norralix.app.util.TimeUtil;

/**
 * Reposts dealRefreshTask every 10000 ms; the market status is loaded only during trading time.
 */
class PollTaskRunnable implements Runnable {
    final StockActivity activity;

    PollTaskRunnable(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            activity.fetchMarketStatus();
        }
        activity.handler5.postDelayed(activity.dealRefreshTask, 10000);
    }
}
