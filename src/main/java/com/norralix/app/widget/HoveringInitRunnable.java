/*
 * Wraps the view's first child in a new ObservableScrollView2 and puts that scroll view in its
 * place as the only child.
 */
package com.norralix.app.widget;

import android.view.ViewGroup;

class HoveringInitRunnable implements Runnable {
    final MyHoveringScrollView view;

    HoveringInitRunnable(MyHoveringScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.contentContainer = (ViewGroup) view.getChildAt(0);
        // Android rejects adding a view that still has a parent, so the content is detached here
        // before it goes into the scroll view.
        view.removeAllViews();
        view.scrollView = new MyHoveringScrollView.ObservableScrollView2(view.getContext(), view);
        view.scrollView.addView(view.contentContainer);
        view.addView(view.scrollView);
    }
}
