/*
 * Runs one step of the pull-to-refresh spring-back for each message. It computes a step size,
 * moves pullDistance or pullUpDistance toward zero by that step, and requests a new layout. During
 * a refresh or load-more, if the user is not scrolling, the header or footer stops at its own
 * height and the timer is cancelled. When a distance crosses zero, it is clamped to zero, the
 * state is reset unless loading is in progress, and the timer is cancelled.
 */
package com.norralix.app.widget;

import android.os.Handler;
import android.os.Message;

class TimeDetailScrollHandler extends Handler {
    final TimeDetailPullToRefreshLayoutView timeDetailView;

    TimeDetailScrollHandler(TimeDetailPullToRefreshLayoutView timeDetailPullToRefreshLayoutView) {
        this.timeDetailView = timeDetailPullToRefreshLayoutView;
    }

    @Override
    public void handleMessage(Message msg) {
        // 回弹速度随已拉动距离增大而加快
        timeDetailView.dragLimit = (float) (8.0D + 5.0D * Math.tan(1.5707963267948966D / (double) timeDetailView.getMeasuredHeight()
                * (double) (timeDetailView.pullDistance + Math.abs(timeDetailView.pullUpDistance))));
        // The loading holds apply only while isScrolling is false.
        if (!timeDetailView.isScrolling) {
            // When refreshing and pulled back to or below the header height, the distance is
            // pinned at exactly headerHeight and the timer is stopped, so the header stays visible
            // while loading.
            if (timeDetailView.state == TimeDetailPullToRefreshLayoutView.STATE_LOADING && timeDetailView.pullDistance <= timeDetailView.headerHeight) {
                timeDetailView.pullDistance = timeDetailView.headerHeight;
                timeDetailView.timer.cancel();
                timeDetailView.requestLayout();
                return;
            } else if (timeDetailView.state == TimeDetailPullToRefreshLayoutView.STATE_LOADING_MORE
                    && -timeDetailView.pullUpDistance <= timeDetailView.footerHeight) {
                timeDetailView.pullUpDistance = -timeDetailView.footerHeight;
                timeDetailView.timer.cancel();
                timeDetailView.requestLayout();
                return;
            }
        }
        // Only one direction moves per step, and a downward pull takes priority.
        if (timeDetailView.pullDistance > 0.0F) {
            timeDetailView.pullDistance = timeDetailView.pullDistance - timeDetailView.dragLimit;
        } else if (timeDetailView.pullUpDistance < 0.0F) {
            timeDetailView.pullUpDistance = timeDetailView.pullUpDistance + timeDetailView.dragLimit;
        }
        // An overshoot past zero is clamped. The pull icon's animation is cleared, and the timer
        // stops whether or not loading is in progress.
        if (timeDetailView.pullDistance < 0.0F) {
            timeDetailView.pullDistance = 0.0F;
            timeDetailView.pullIcon.clearAnimation();
            if (timeDetailView.state != TimeDetailPullToRefreshLayoutView.STATE_LOADING && timeDetailView.state != TimeDetailPullToRefreshLayoutView.STATE_LOADING_MORE) {
                timeDetailView.setState(TimeDetailPullToRefreshLayoutView.STATE_RESET);
            }

            timeDetailView.timer.cancel();
        }

        // An upward pull that overshoots zero is clamped the same way, and the timer stops.
        if (timeDetailView.pullUpDistance > 0.0F) {
            timeDetailView.pullUpDistance = 0.0F;
            if (timeDetailView.state != TimeDetailPullToRefreshLayoutView.STATE_LOADING && timeDetailView.state != TimeDetailPullToRefreshLayoutView.STATE_LOADING_MORE) {
                timeDetailView.setState(TimeDetailPullToRefreshLayoutView.STATE_RESET);
            }
            timeDetailView.timer.cancel();
        }

        timeDetailView.requestLayout();
    }
}
