/*
 * Recolours a SlideSwitch on each animator frame. It stores the animated int as progress, sets
 * activeColor to a grey that goes from black to white as progress runs from 0 to onPosition, sets
 * inactiveColor to the opposite grey, and redraws.
 */
package com.norralix.app.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

/**
 * 动画更新时的颜色改变
 */

class SlideSwitchColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SlideSwitch slideSwitch;

    SlideSwitchColorUpdater(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because the value is cast to int.
        slideSwitch.progress = (int) animation.getAnimatedValue();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Each channel is 255 * progress / onPosition, truncated. For example, progress 30 with
        // onPosition 60 gives 127 for the active colour and 128 for the inactive one.
        slideSwitch.activeColor = Color.rgb((int) (255.0f * slideSwitch.progress / slideSwitch.onPosition),
                (int) (255.0f * slideSwitch.progress / slideSwitch.onPosition),
                (int) ((float) slideSwitch.progress / slideSwitch.onPosition * 255.0f));

        slideSwitch.inactiveColor = Color.rgb(255 - (int) (255.0f * slideSwitch.progress / slideSwitch.onPosition),
                255 - (int) (255.0f * slideSwitch.progress / slideSwitch.onPosition),
                255 - (int) (255.0f * slideSwitch.progress / slideSwitch.onPosition));
        slideSwitch.refreshView();
    }
}
