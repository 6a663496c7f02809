/*
 * Handles a tap on the settings item. It slides the menu view out with the robot's exit animation
 * over 500 ms, and SettingAnimListener opens the settings screen and closes the dialog after the
 * animation.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class SettingClickListener implements View.OnClickListener {
    final FloatingRobotView robotView;
    final Dialog dialog;
    SettingClickListener(FloatingRobotView robotView, Dialog dialog) {
        this.robotView = robotView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = robotView.getExitAnimation();
        animation.setDuration(500);
        // Fill-after leaves the menu at its final exit frame until the dialog closes, so it does
        // not flash back.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);

        robotView.currentView.startAnimation(animationSet);
        animation.setAnimationListener(new
                                               SettingAnimListener(this));
    }
}
