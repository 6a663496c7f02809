/*
 * Ends a finished refresh on any message. It stops the loading view's animation, puts the
 * pull-to-refresh layout back to STATE_RESET and starts its timer again.
 */
package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;

class TimeDetailRefreshDoneHandler extends Handler {
    final TimeDetailPullToRefreshLayoutView timeDetailView;

    TimeDetailRefreshDoneHandler(TimeDetailPullToRefreshLayoutView timeDetailPullToRefreshLayoutView) {
        this.timeDetailView = timeDetailPullToRefreshLayoutView;
    }

    @Override
    public void handleMessage(Message msg) {
        timeDetailView.loadingView.stopAnimation();
        timeDetailView.setState(TimeDetailPullToRefreshLayoutView.STATE_RESET);
        timeDetailView.startTimer();
    }
}
