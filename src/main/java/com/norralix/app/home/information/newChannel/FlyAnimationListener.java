/*
 * Cleans up after a fly animation: when it ends, the animated ImageView is removed from the
 * parent, and the target view is shown again if it was INVISIBLE, so the target appears once the
 * image reaches it.
 */
package com.norralix.app.home.information.newChannel;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class FlyAnimationListener implements Animation.AnimationListener {
    final NewsChannelAdapter adapter;
    final ViewGroup parentGroup;
    final ImageView imageView;
    final View targetView;

    FlyAnimationListener(NewsChannelAdapter adapter, ViewGroup parentGroup, ImageView imageView, View targetView) {
        this.adapter = adapter;
        this.parentGroup = parentGroup;
        this.imageView = imageView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parentGroup.removeView(imageView);
        // Only INVISIBLE is changed; a target that is GONE or already VISIBLE keeps its state.
        if (targetView.getVisibility() == View.INVISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
