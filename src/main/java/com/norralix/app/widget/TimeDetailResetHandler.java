/*
 * On any message, returns the pull-to-refresh layout to STATE_RESET and starts its timer again,
 * without touching the loading view.
 */
package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;

class TimeDetailResetHandler extends Handler {
    final TimeDetailPullToRefreshLayoutView timeDetailView;

    TimeDetailResetHandler(TimeDetailPullToRefreshLayoutView timeDetailPullToRefreshLayoutView) {
        this.timeDetailView = timeDetailPullToRefreshLayoutView;
    }

    @Override
    public void handleMessage(Message msg) {
        timeDetailView.setState(TimeDetailPullToRefreshLayoutView.STATE_RESET);
        timeDetailView.startTimer();
    }
}
