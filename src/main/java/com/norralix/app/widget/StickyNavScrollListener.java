/*
 * Scrolls a StickyNavLayout vertically to each animated value, keeping x at 0. Frames whose value
 * is not an Integer are skipped.
 */
package com.norralix.app.widget;

import android.animation.ValueAnimator;

class StickyNavScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final StickyNavLayout stickyNavLayout;


    StickyNavScrollListener(StickyNavLayout stickyNavLayout) {
        this.stickyNavLayout = stickyNavLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedValue() instanceof Integer)
            stickyNavLayout.scrollTo(0, (Integer) animation.getAnimatedValue());
    }
}
