/*
 * On the first global layout after LoadingDialog.show(), removes itself and starts the loading
 * view's animation, so later layouts do not restart it.
 */
package com.norralix.app.widget;

import android.view.ViewTreeObserver;

class LoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoadingDialog dialog;

    LoadingLayoutListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        dialog.loadingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        dialog.loadingView.startAnimation();
    }
}
