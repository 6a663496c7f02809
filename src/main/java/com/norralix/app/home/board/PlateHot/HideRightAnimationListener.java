/*
 * Hides the right title and content panels once their slide-out animation ends, so they stay
 * hidden after the animation's transform is dropped.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;
import android.view.animation.Animation;

class HideRightAnimationListener implements Animation.AnimationListener {

    final SwitchClickListener listener;

    HideRightAnimationListener(SwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the panels' layout space, so the left panels shown over them do not
        // shift.
        listener.fragment.contentRight.setVisibility(View.INVISIBLE);
        listener.fragment.titleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
