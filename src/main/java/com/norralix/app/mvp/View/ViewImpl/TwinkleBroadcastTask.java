/*
 * Polling task that starts and refreshes the twinkle on the index activity's dsldongxiangzhibo
 * view while TimeUtil reports twinkle time, and stops it otherwise.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.util.TimeUtil;

class TwinkleBroadcastTask implements Runnable {
    final IndexActivity activity;

    TwinkleBroadcastTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check runs on every call, so startTwinkle and refreshTwinkle repeat each second
        // while isTwinkleTime holds.
        if (TimeUtil.isTwinkleTime()) {
            activity.dsldongxiangzhibo.startTwinkle();
            activity.dsldongxiangzhibo.refreshTwinkle();
        } else {
            activity.dsldongxiangzhibo.stopTwinkle();
        }
        // check again in one second
        activity.handler.postDelayed(activity.pollRunnable, 1000L);
    }
}
