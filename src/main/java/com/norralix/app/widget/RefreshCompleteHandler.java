package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Ends a refresh: stops and hides the refreshing icon, moves the view to STATE_DONE, then calls
 * scheduleTimer so the view can start its snap-back.
 */
class RefreshCompleteHandler extends Handler {
    final PullToRefreshLayoutNoBindView view;

    RefreshCompleteHandler(PullToRefreshLayoutNoBindView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        this.view.refreshingIcon.stopAnimation();
        this.view.refreshingIcon.setVisibility(View.GONE);
        this.view.changeState(PullToRefreshLayoutNoBindView.STATE_DONE);
        this.view.scheduleTimer();
    }
}
