/*
 * Each run starts and refreshes the twinkle on the dsldongxiangzhibo view while TimeUtil reports
 * twinkle time, or stops it otherwise, then posts the activity's refreshRunnable one second later,
 * so the check repeats as long as that runnable keeps posting.
 */
package com.norralix.app.activity;

import com.norralix.app.util.TimeUtil;

class MarketTwinkleRunnable implements Runnable {
    final marketQuotationsActivity activity;

    MarketTwinkleRunnable(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTwinkleTime()) {
            this.activity.dsldongxiangzhibo.startTwinkle();
            this.activity.dsldongxiangzhibo.refreshTwinkle();
        } else {
            this.activity.dsldongxiangzhibo.stopTwinkle();
        }
        this.activity.handler.postDelayed(this.activity.refreshRunnable, 1000);
    }
}
