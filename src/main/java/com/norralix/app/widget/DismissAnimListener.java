/*
 * Finishes closing the robot menu. When the exit animation ends, it dismisses the menu dialog and
 * lets the floating robot respond to taps again.
 */
package com.norralix.app.widget;

import android.view.animation.Animation;

class DismissAnimListener implements Animation.AnimationListener {

    final DismissClickListener parentListener;
    DismissAnimListener(DismissClickListener listener) {
        parentListener = listener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        parentListener.dialog.dismiss();
        parentListener.robotView.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
