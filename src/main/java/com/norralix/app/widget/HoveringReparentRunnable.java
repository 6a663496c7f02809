/*
 * Moves headerView between its container and the outer view based on scroll position index, so the
 * header stays pinned once scrolled past its top.
 */
package com.norralix.app.widget;

class HoveringReparentRunnable implements Runnable {
    final MyHoveringScrollView view;
    final int index;

    HoveringReparentRunnable(MyHoveringScrollView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        if (view.headerContainer != null) {
            // The parent checks make each move happen once per crossing; before
            // HoveringFindRunnable runs, headerContainer is null and nothing happens.
            if (index >= view.topViewOffset && view.headerView.getParent() == view.headerContainer) {
                view.headerContainer.removeView(view.headerView);
                view.addView(view.headerView);
            } else if (index < view.topViewOffset && view.headerView.getParent() == view) {
                view.removeView(view.headerView);
                view.headerContainer.addView(view.headerView);
            }
        }
    }
}
