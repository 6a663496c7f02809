/*
 * Runs after the menu has slid out for the product experience item. It starts WebNormalActivity
 * with the escaped title, closes the menu dialog and sets canClick back to true so the robot
 * accepts taps again.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.view.animation.Animation;

import com.norralix.app.activity.WebNormalActivity;

class ProductExperienceAnimListener implements Animation.AnimationListener {

    final ProductExperienceClickListener parentListener;
    ProductExperienceAnimListener(ProductExperienceClickListener listener) {
        parentListener = listener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The cast requires the shared static appContext to be an Activity.
        WebNormalActivity.start((Activity)FloatingRobotView.appContext, "https://app.vendor.example/activity/index.html", "\u4ea7\u54c1\u4f53\u9a8c\u5b98");
        parentListener.dialog.dismiss();
        parentListener.robotView.canClick = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
