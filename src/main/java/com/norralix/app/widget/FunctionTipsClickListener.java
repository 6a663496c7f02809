/*
 * Handles a tap on the function tips item. It slides the menu view out over 500 ms with the
 * robot's exit animation and leaves the page launch and dialog close to FunctionTipsAnimListener,
 * which runs once that animation ends.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class FunctionTipsClickListener implements View.OnClickListener {
    final FloatingRobotView robotView;
    final Dialog dialog;
    FunctionTipsClickListener(FloatingRobotView robotView, Dialog dialog) {
        this.robotView = robotView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = robotView.getExitAnimation();
        animation.setDuration(500);
        // Fill-after holds the menu at its exit frame until the dialog is gone.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);

        robotView.currentView.startAnimation(animationSet);
        animation.setAnimationListener(new
                                               FunctionTipsAnimListener(this));
    }
}
