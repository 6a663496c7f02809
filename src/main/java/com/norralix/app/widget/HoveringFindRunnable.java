/*
 * Finds the header container by id inside the content container, which HoveringInitRunnable must
 * have set, and records its top as topViewOffset and its first child as headerView.
 */
package com.norralix.app.widget;

import android.view.ViewGroup;

class HoveringFindRunnable implements Runnable {
    final MyHoveringScrollView view;
    final int index;

    HoveringFindRunnable(MyHoveringScrollView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.headerContainer = (ViewGroup) view.contentContainer.findViewById(index);
        int i = view.headerContainer.getChildAt(0).getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = view.headerContainer.getLayoutParams();
        // Pinning the container to the header's measured height keeps its space in the layout
        // after HoveringReparentRunnable moves the header out of it.
        layoutParams.height = i;
        view.headerContainer.setLayoutParams(layoutParams);
        view.topViewOffset = view.headerContainer.getTop();
        view.headerView = view.headerContainer.getChildAt(0);
    }
}
