package com.norralix.app.optional;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the title column offsets once, after the right title list has laid out its children.
 */
class RightPointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PortfolioFragment fragment;

    RightPointLayoutListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The loaded flag makes this run only once. The child count check waits until every title
        // exists (a layout pass may have run before all columns were laid out).
        if (!fragment.loaded && fragment.rightTitleRecyclerView != null && fragment.rightTitleRecyclerView.getChildCount() != 0
                && fragment.rightTitleRecyclerView.getChildCount() >= fragment.columns.size()) {
            fragment.loaded = true;
            // Column 0 starts at 0, and each later column takes its title's left edge. For
            // example, lefts 120 and 240 give {0,120,240}.
            fragment.columnWidths[0] = 0;
            for (int i = 1; i < fragment.columns.size(); i++) {
                View view = fragment.rightTitleRecyclerView.getChildAt(i);
                fragment.columnWidths[i] = view.getLeft();
            }

            // Both scroll views receive the same offsets so that content and header stay aligned.
            fragment.hsContent.setRightPoint(fragment.columnWidths);
            fragment.hsTitle.setRightPoint(fragment.columnWidths);
        }
    }
}
