/*
 * Hides the left title and content panels once their slide-out animation ends, so they stay hidden
 * after the animation's transform is dropped.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;
import android.view.animation.Animation;

class HideLeftAnimationListener implements Animation.AnimationListener {

    final SwitchClickListener listener;

    HideLeftAnimationListener(SwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the panels' layout space, so the right panels shown over them do not
        // shift.
        listener.fragment.contentLeft.setVisibility(View.INVISIBLE);
        listener.fragment.titleLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
