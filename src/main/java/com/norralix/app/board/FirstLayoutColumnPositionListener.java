/*
 * After a layout pass, records the left edge of each column title so that both synchronized scroll
 * views know where each column starts.
 */
package com.norralix.app.board;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 页面绘制后，获取各列起点在整行内的位置
 */
class FirstLayoutColumnPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SimpleBroadActivity activity;

    FirstLayoutColumnPositionListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onGlobalLayout() {
        // The work runs once, because the loading flag blocks later passes; an empty title list
        // leaves the flag unset, so the work waits for a later pass.
        if (activity.loading || activity.rightTitleRecycler == null || activity.rightTitleRecycler.getChildCount() == 0) {
            return;
        }
        activity.loading = true;
        activity.columnIndexes[0] = 0;
        // getChildAt counts attached children, not adapter positions; a column whose title child
        // is not attached keeps 0, as in BaseBoardFragment.
        for (int i = 1; i < activity.columns.size(); i++) {
            // Example: title children at left 0, 180 and 360 give columnIndexes {0, 180, 360}. The
            // array needs at least columns.size() slots.
            View itemView = activity.rightTitleRecycler.getChildAt(i);
            if (itemView != null) {
                activity.columnIndexes[i] = itemView.getLeft();
            }
        }
        activity.contentScrollView.setRightPoint(activity.columnIndexes);
        activity.titleScrollView.setRightPoint(activity.columnIndexes);
    }
}
