/*
 * Repeating task that refreshes the stock quote shown on TopicListActivity.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.util.TimeUtil;

class TopicListRefreshTask implements Runnable {

    final TopicListActivity activity;

    TopicListRefreshTask(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // refresh only during trading hours, reschedule every 5 seconds
        if (TimeUtil.isTransactionTime()) {
            activity.fetchStockInfo();
        }
        // The task reposts itself whether or not a fetch ran, so the loop keeps ticking outside
        // trading hours.
        activity.handler.postDelayed(activity.refreshRunnable, 5000L);
    }
}
