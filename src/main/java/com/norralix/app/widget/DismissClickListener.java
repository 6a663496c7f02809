/*
 * Handles a tap on the menu background. It plays the robot's 500 ms exit animation on the menu
 * view and attaches a DismissAnimListener, which closes the dialog once the animation ends.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class DismissClickListener implements View.OnClickListener {
    final FloatingRobotView robotView;
    final Dialog dialog;
    DismissClickListener(FloatingRobotView robotView, Dialog dialog) {
        this.robotView = robotView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = robotView.getExitAnimation();
        animation.setDuration(500);
        // Fill-after holds the menu at the animation's last frame until the dialog is dismissed,
        // so the menu does not jump back in between.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);

        robotView.currentView.startAnimation(animationSet);
        animation.setAnimationListener(new DismissAnimListener(this));
    }
}
