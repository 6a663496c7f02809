/*
 * Runs on StockActivity's handler5. Each run starts one pair of 2000 ms slide animations on the
 * two ticker rows, flips pendingPage and reposts delayedRefreshTask 5000 ms later.
 * IndexListCallback2 reads pendingPage to decide which row gets which index.
 */
package com.norralix.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Plays one ticker flip on StockActivity's two index rows: one row slides out upward while the
 * other slides in from below, then pendingPage toggles so the next run plays the opposite pair.
 */
class FlipAnimRunnable implements Runnable {
    final StockActivity activity;

    FlipAnimRunnable(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimationSet slideOut = new AnimationSet(true);
        AnimationSet slideIn = new AnimationSet(true);
        // Row 2 is made visible on every run so that whichever row slides in can be seen.
        activity.zoumadengLayout2.setVisibility(View.VISIBLE);
        // The Y offset moves from 0 to -1 times the row's own height, so the row leaves upward by
        // its full height.
        TranslateAnimation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        out.setDuration(2000);
        slideOut.addAnimation(out);
        // fillAfter keeps the slid-out row off its slot once the animation ends, instead of
        // snapping back.
        slideOut.setFillAfter(true);
        // The Y offset moves from +1 height (just below) to 0, so the row rises into place.
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        in.setDuration(2000);
        slideIn.addAnimation(in);
        slideIn.setFillAfter(true);
        if (activity.pendingPage == 0) {
            activity.zoumadengLayout1.startAnimation(slideOut);
            activity.zoumadengLayout2.startAnimation(slideIn);
            activity.pendingPage = 1;
        } else {
            activity.zoumadengLayout1.startAnimation(slideIn);
            activity.zoumadengLayout2.startAnimation(slideOut);
            activity.pendingPage = 0;
        }
        // The delay is counted from the start of the animation, so a 2000 ms slide leaves a 3000
        // ms pause before the next post.
        activity.handler5.postDelayed(activity.delayedRefreshTask, 5000);
    }
}
