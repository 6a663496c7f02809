/*
 * Sets the activity's animating flag to true when an attached animation starts and back to false
 * when it ends; a repeat leaves the flag as it is.
 */
package com.norralix.app.activity;

import android.view.animation.Animation;

class AnimationStateListener implements Animation.AnimationListener {
    final PortfolioDetailActivity activity;

    AnimationStateListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
