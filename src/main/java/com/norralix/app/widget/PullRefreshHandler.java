/*
 * Each message animates one step of the pull-to-refresh snap-back: it moves pullDownDistance or
 * pullUpDistance toward zero and relayouts the view. Unless keepOffset is set, a refreshing header
 * or a loading footer stops at its own height instead. When a distance crosses zero it is clamped
 * to zero, its icon's animation is cleared, the state resets unless the view is refreshing or
 * loading, and view.timer is cancelled.
 */
package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;

import com.norralix.app.util.Logger;

class PullRefreshHandler extends Handler {
    final PullToRefreshLayoutNoBindView view;

    PullRefreshHandler(PullToRefreshLayoutNoBindView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        Logger.i("下拉刷新", String.valueOf(this.view.pullDownDistance));
        // The step grows with how far the content is pulled relative to the view height: height
        // 1000 with 500 pulled gives 8 + 5·tan(π/4) = 13 pixels, and the step rises steeply as the
        // pull nears the full height.
        this.view.maxDragOffset = (float) (8.0D + 5.0D * Math.tan(1.5707963267948966D / this.view.getMeasuredHeight() * (this.view.pullDownDistance + Math.abs(this.view.pullUpDistance))));
        if (!this.view.keepOffset) {
            // Stops the header exactly at headHeight so the refresh indicator stays visible while
            // refreshing.
            if ((this.view.state == PullToRefreshLayoutNoBindView.STATE_REFRESHING) && (this.view.pullDownDistance <= this.view.headHeight)) {
                this.view.pullDownDistance = this.view.headHeight;
                this.view.timer.cancel();
                this.view.requestLayout();
                return;
            } else if ((this.view.state == PullToRefreshLayoutNoBindView.STATE_LOADING) && (-this.view.pullUpDistance <= this.view.footHeight)) {
                this.view.pullUpDistance = (-this.view.footHeight);
                this.view.timer.cancel();
                this.view.requestLayout();
                return;
            }
        }
        // Only one direction moves per step; a pull of 20 with a 13 step goes to 7, then to -6,
        // which is clamped below.
        if (this.view.pullDownDistance > 0.0F)
            this.view.pullDownDistance = (this.view.pullDownDistance - this.view.maxDragOffset);
        else if (this.view.pullUpDistance < 0.0F) {
            this.view.pullUpDistance = (this.view.pullUpDistance + this.view.maxDragOffset);
        }
        if (this.view.pullDownDistance < 0.0F) {
            this.view.pullDownDistance = 0.0F;
            this.view.pullIcon.clearAnimation();
            if ((this.view.state != PullToRefreshLayoutNoBindView.STATE_REFRESHING) && (this.view.state != PullToRefreshLayoutNoBindView.STATE_LOADING))
                this.view.changeState(PullToRefreshLayoutNoBindView.STATE_RESET);
            this.view.timer.cancel();
        }
        if (this.view.pullUpDistance > 0.0F) {
            this.view.pullUpDistance = 0.0F;
            this.view.pullUpIcon.clearAnimation();
            if ((this.view.state != PullToRefreshLayoutNoBindView.STATE_REFRESHING) && (this.view.state != PullToRefreshLayoutNoBindView.STATE_LOADING))
                this.view.changeState(PullToRefreshLayoutNoBindView.STATE_RESET);
            this.view.timer.cancel();
        }
        this.view.requestLayout();
    }
}
