/*
 * Runs when the menu's exit animation ends. It opens a web page through WebNormalActivity with the
 * escaped title, dismisses the menu dialog and lets the robot respond to taps again.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.view.animation.Animation;

import com.norralix.app.activity.WebNormalActivity;

class FunctionTipsAnimListener implements Animation.AnimationListener {

    final FunctionTipsClickListener parentListener;

    FunctionTipsAnimListener(FunctionTipsClickListener listener) {
        parentListener = listener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // appContext must be an Activity here, because it is cast to one.
        WebNormalActivity.start((Activity)FloatingRobotView.appContext, "https://app.vendor.example/function/android/index.html", "\u529f\u80fd\u63d0\u793a");
        parentListener.dialog.dismiss();
        parentListener.robotView.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
