/*
 * Handles a tap on the product experience image. It starts the robot's 500 ms exit animation on
 * the menu view and attaches a ProductExperienceAnimListener, which opens the page and closes the
 * dialog when the animation ends.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class ProductExperienceClickListener implements View.OnClickListener {
    final FloatingRobotView robotView;
    final Dialog dialog;
    ProductExperienceClickListener(FloatingRobotView robotView, Dialog dialog) {
        this.robotView = robotView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = robotView.getExitAnimation();
        animation.setDuration(500);
        // Fill-after keeps the menu at the end of its slide-out, so it does not reappear before
        // the dialog is dismissed.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);

        robotView.currentView.startAnimation(animationSet);
        animation.setAnimationListener(new
                                               ProductExperienceAnimListener(this));
    }
}
