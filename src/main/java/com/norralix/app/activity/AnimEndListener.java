package com.norralix.app.activity;

import android.view.animation.Animation;

/**
 * Marks StockActivity's detail panel as animating while it slides in, so a second show or hide
 * is ignored until it ends.
 */
class AnimEndListener implements Animation.AnimationListener {
    final StockActivity activity;

    AnimEndListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationBusy = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animationBusy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
