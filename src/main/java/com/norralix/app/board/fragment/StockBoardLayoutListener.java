/*
 * Records the left x offset of each column title once the title row is laid out, and gives the
 * same array to the title and content horizontal scroll views so both get the same column edges.
 * The positionsMeasured flag limits the work to one pass, even though the listener fires on every
 * later layout too.
 */
package com.norralix.app.board.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class StockBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StockBoardFragment2 outer;

    StockBoardLayoutListener(StockBoardFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        // Nothing is measured until the title list has children, so an early layout pass leaves
        // the flag unset and the next pass tries again.
        if (outer.positionsMeasured || outer.rightTitleRecyclerView.getChildCount() == 0) {
            return;
        }
        outer.positionsMeasured = true;
        outer.rightPoints[0] = 0;
        for (int i = 1; i < outer.columns.size(); i++) {
            // A column whose title child is not attached keeps 0, as in BaseBoardFragment.
            View childAt = outer.rightTitleRecyclerView.getChildAt(i);
            if (childAt != null) {
                outer.rightPoints[i] = childAt.getLeft();
            }
        }
        outer.hsContent.setRightPoint(outer.rightPoints);
        outer.hsTitle.setRightPoint(outer.rightPoints);
    }
}
