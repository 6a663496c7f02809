/*
 * Completes a SlideSwitch toggle when its animator ends. When showing is true, it sets checked,
 * calls onOpened if a listener is set and parks the thumb at onPosition. When showing is false, it
 * does the reverse with onClosed and offPosition.
 */
package com.norralix.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束监听器
 */

class SlideSwitchAnimEndListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
    final boolean showing;

    SlideSwitchAnimEndListener(SlideSwitch sw, boolean showing) {
        slideSwitch = sw;
        this.showing = showing;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (showing) {
            slideSwitch.checked = true;
            if (slideSwitch.listener != null) {
                slideSwitch.listener.onOpened();
            }
            // The thumb is snapped after the callback, so the listener still sees the thumb where
            // the animation left it.
            slideSwitch.thumbPosition = slideSwitch.onPosition;
        } else {
            slideSwitch.checked = false;
            if (slideSwitch.listener != null) {
                slideSwitch.listener.onClosed();
            }
            slideSwitch.thumbPosition = slideSwitch.offPosition;
        }
    }
}
