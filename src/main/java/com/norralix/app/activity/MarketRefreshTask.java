/*
 * During trading time it reloads the market index, then reposts tradeTimeRunnable every 10 seconds
 * whether or not it loaded.
 */
package com.norralix.app.activity;

import com.norralix.app.util.TimeUtil;

class MarketRefreshTask implements Runnable {
    final MarKetActivity activity;

    MarketRefreshTask(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            activity.loadMarketIndex();
        }
        activity.handler3.postDelayed(activity.tradeTimeRunnable, 10000);
    }
}
