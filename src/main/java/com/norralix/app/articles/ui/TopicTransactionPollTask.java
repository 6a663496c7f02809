/*
 * A polling step for the topic detail screen. It asks the activity to fetch stock info only while
 * TimeUtil reports trading time. It then posts activity.refreshTask to the activity's handler
 * again after 5 * 1000 = 5000 ms.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.util.TimeUtil;

class TopicTransactionPollTask implements Runnable {

    final TopicDetailsActivity activity;

    TopicTransactionPollTask(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refresh only during trading hours, but keep rescheduling every 5 seconds
        if (TimeUtil.isTransactionTime()) {
            activity.fetchStockInfo();
        }
        activity.handler.postDelayed(activity.refreshTask, 5 * 1000);
    }
}
