/*
 * Plays the alternating slide between tabLayout1 and tabLayout2 and records the next direction in
 * activity.pendingPage. At 0, tabLayout1 slides up and out while tabLayout2 slides up and in, and
 * pendingPage becomes 1. At any other value the roles swap and pendingPage becomes 0. Each run
 * reposts delayRunnable 5 seconds later, and MarketIndexCallback reads pendingPage to choose which
 * item goes in each tab.
 */
package com.norralix.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class MarketTabFlipAnimator implements Runnable {
    final MarKetActivity activity;

    MarketTabFlipAnimator(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void run() {
        if (activity.pendingPage == 0) {
            AnimationSet slideOutSet = new AnimationSet(true);
            AnimationSet slideInSet = new AnimationSet(true);
            activity.tabLayout2.setVisibility(View.VISIBLE);
            // Relative Y from 0 to -1 moves the view up by its own height. slideIn goes from 1 to
            // 0, rising from one height below into place. Both take 2000 ms.
            TranslateAnimation slideOut = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                    0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0F);
            slideOut.setDuration(2000L);
            slideOutSet.addAnimation(slideOut);
            // fillAfter keeps each layout at its end position once the 2 s slide finishes. That
            // leaves 3 s of rest before the next run, which is posted 5 s out.
            slideOutSet.setFillAfter(true);
            TranslateAnimation slideIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                    0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
            slideIn.setDuration(2000L);
            slideInSet.addAnimation(slideIn);
            slideInSet.setFillAfter(true);
            activity.tabLayout1.startAnimation(slideOutSet);
            activity.tabLayout2.startAnimation(slideInSet);
            activity.handler3.postDelayed(activity.delayRunnable, 5000);
            activity.pendingPage = 1;
        } else {
            AnimationSet slideOutSet = new AnimationSet(true);
            AnimationSet slideInSet = new AnimationSet(true);
            // Both branches build the same pair of animations; they differ only in which layout
            // receives which set.
            activity.tabLayout2.setVisibility(View.VISIBLE);
            TranslateAnimation slideOut = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                    0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0F);
            slideOut.setDuration(2000L);
            slideOutSet.addAnimation(slideOut);
            slideOutSet.setFillAfter(true);
            TranslateAnimation slideIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
            slideIn.setDuration(2000L);
            slideInSet.addAnimation(slideIn);
            slideInSet.setFillAfter(true);
            activity.tabLayout1.startAnimation(slideInSet);
            activity.tabLayout2.startAnimation(slideOutSet);
            activity.handler3.postDelayed(activity.delayRunnable, 5000);
            activity.pendingPage = 0;
        }
    }
}
