package com.norralix.app.home.board.PlateHot;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the left title and content shown once they have slid in, also when a quick second tap
 * had started hiding them.
 */
class FromLeftAnimationListener implements Animation.AnimationListener {

    final SwitchClickListener listener;

    FromLeftAnimationListener(SwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.fragment.contentLeft.setVisibility(View.VISIBLE);
        listener.fragment.titleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
