/*
 * Swaps two stacked strip rows with a two-second slide: the row in front moves up out by its own
 * height while the other slides in from below. pendingCount records which row is in front, and
 * each run flips it between 0 and 1. Each run then posts the activity's refreshRunnable on
 * handler4 for five seconds later.
 */
package com.norralix.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class FlipAnimationRunner implements Runnable {
    final PortfolioDetailActivity activity;

    FlipAnimationRunner(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At 0, layout1 is the row in front, so it slides out and layout2 slides in. The else
        // branch reverses the roles by giving each layout the other animation set.
        if (0 == activity.pendingCount) {
            AnimationSet animationSetLayout1 = new AnimationSet(true);
            AnimationSet animationSetLayout2 = new AnimationSet(true);
            // layout2 has to be visible for its slide-in to be seen.
            activity.zoumadengLayout2.setVisibility(View.VISIBLE);
            // Y moves from 0 to -1 of the view's own height, so the view slides upward out of its
            // place.
            TranslateAnimation mHiddenAction1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            mHiddenAction1.setDuration(2000);
            animationSetLayout1.addAnimation(mHiddenAction1);
            // fillAfter keeps the view at its end offset after the 2000 ms run, so the row that
            // slid out stays out of sight instead of snapping back.
            animationSetLayout1.setFillAfter(true);
            // Y moves from +1 of the view's height to 0, so the view enters from just below its
            // place.
            TranslateAnimation mHiddenAction2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction2.setDuration(2000);
            animationSetLayout2.addAnimation(mHiddenAction2);
            animationSetLayout2.setFillAfter(true);
            activity.zoumadengLayout1.startAnimation(animationSetLayout1);
            activity.zoumadengLayout2.startAnimation(animationSetLayout2);
            // This post comes 5 s after the slide starts, which is about 3 s after the 2 s slide
            // ends.
            activity.handler4.postDelayed(activity.refreshRunnable, 5000);
            // Marks layout2 as the row now in front; IndexListCallback reads this value to choose
            // which entry each row shows.
            activity.pendingCount = 1;
        } else {
            AnimationSet animationSetLayout1 = new AnimationSet(true);
            AnimationSet animationSetLayout2 = new AnimationSet(true);
            activity.zoumadengLayout2.setVisibility(View.VISIBLE);
            TranslateAnimation mHiddenAction1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            mHiddenAction1.setDuration(2000);
            animationSetLayout1.addAnimation(mHiddenAction1);
            animationSetLayout1.setFillAfter(true);
            TranslateAnimation mHiddenAction2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction2.setDuration(2000);
            animationSetLayout2.addAnimation(mHiddenAction2);
            animationSetLayout2.setFillAfter(true);
            // The sets are crossed here: layout1, left above by the last run, re-enters from below
            // with set 2, while layout2 leaves upward with set 1.
            activity.zoumadengLayout1.startAnimation(animationSetLayout2);
            activity.zoumadengLayout2.startAnimation(animationSetLayout1);
            activity.handler4.postDelayed(activity.refreshRunnable, 5000);
            // Back to 0, so layout1 is in front again.
            activity.pendingCount = 0;
        }
    }
}
