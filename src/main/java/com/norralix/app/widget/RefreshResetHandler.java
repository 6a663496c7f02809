package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the view to STATE_DONE and calls scheduleTimer, like RefreshCompleteHandler, but leaves
 * the refreshing icon as it is.
 */
class RefreshResetHandler extends Handler {
    final PullToRefreshLayoutNoBindView view;

    RefreshResetHandler(PullToRefreshLayoutNoBindView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        this.view.changeState(PullToRefreshLayoutNoBindView.STATE_DONE);
        this.view.scheduleTimer();
    }
}
