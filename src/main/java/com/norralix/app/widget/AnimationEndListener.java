/*
 * Re-enables clicks on the FloatingRobotView by setting its canClick flag when the animation ends;
 * the start and repeat callbacks do nothing.
 */
package com.norralix.app.widget;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    private final FloatingRobotView target;

    AnimationEndListener(FloatingRobotView target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
