/*
 * Runs when the menu's exit animation ends for the three-steps item. It opens that page in
 * WebNormalActivity with the escaped title, dismisses the menu dialog and restores canClick on the
 * robot.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.view.animation.Animation;

import com.norralix.app.activity.WebNormalActivity;

class ThreeStepsAnimListener implements Animation.AnimationListener {

    final ThreeStepsClickListener parentListener;

    ThreeStepsAnimListener(ThreeStepsClickListener listener) {
        parentListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // appContext is cast to an Activity, so it must hold one when the animation ends.
        WebNormalActivity.start((Activity) FloatingRobotView.appContext, "https://app.vendor.example/threesteps.html", "\u64d2\u725b\u4e09\u6b65\u66f2");
        parentListener.dialog.dismiss();
        parentListener.robotView.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
