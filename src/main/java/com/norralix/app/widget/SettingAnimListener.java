/*
 * Runs when the menu's exit animation ends for the settings item. It starts IndexSettingActivity
 * from the static appContext, dismisses the dialog and lets the robot respond to taps again.
 */
package com.norralix.app.widget;

import android.content.Intent;
import android.view.animation.Animation;

import com.norralix.app.activity.IndexSettingActivity;

class SettingAnimListener implements Animation.AnimationListener {
    final SettingClickListener parentListener;
    SettingAnimListener(SettingClickListener listener) {
        parentListener = listener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        Intent intent = new Intent(FloatingRobotView.appContext, IndexSettingActivity.class);
        // Starting the activity from appContext ties the new screen to whatever context the robot
        // currently points to.
        FloatingRobotView.appContext.startActivity(intent);
        parentListener.dialog.dismiss();
        parentListener.robotView.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
