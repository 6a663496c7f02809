/*
 * Handles a tap on the three-steps item. It plays the robot's 500 ms exit animation on the menu
 * view and attaches a ThreeStepsAnimListener, which opens the page and closes the dialog after the
 * animation finishes.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class ThreeStepsClickListener implements View.OnClickListener {
    final FloatingRobotView robotView;
    final Dialog dialog;

    ThreeStepsClickListener(FloatingRobotView robotView, Dialog dialog) {
        this.robotView = robotView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = robotView.getExitAnimation();
        animation.setDuration(500);
        // Fill-after keeps the slid-out frame on screen until the dialog is dismissed, so the menu
        // does not jump back.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);

        robotView.currentView.startAnimation(animationSet);
        animation.setAnimationListener(new
                                               ThreeStepsAnimListener(this));

    }
}
