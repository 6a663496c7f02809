/*
 * Toggles the fragment between its left and right column panels with slide animations, after
 * logging the switch for the current plate type. The hidden side is made visible before it slides
 * in, and the side sliding out is set INVISIBLE by the hide listener when its animation ends. The
 * expanded flag is flipped here, and the switch backgrounds are then refreshed to match.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;
import android.view.animation.Animation;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AnimationUtil;

class SwitchClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    SwitchClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Logs under the same tag with a label for the plate type; other types log nothing.
        switch (fragment.paramType) {
            // 地区id
            case PlateHotNewActivity.TYPE_AREA:
                StorageManager.getInstance().trackClickInfo("rdbd_qxzs", "热点地区");
                break;
            // 行业
            case PlateHotNewActivity.TYPE_INDUSTRY:
                StorageManager.getInstance().trackClickInfo("rdbd_qxzs", "热点行业");
                break;
            // 概念
            case PlateHotNewActivity.TYPE_CONCEPT:
                StorageManager.getInstance().trackClickInfo("rdbd_qxzs", "热点概念");
                break;
        }

        // Expanded means the left panels are showing, so this branch slides them out to the left
        // and slides the right panels in from the right.
        if (fragment.expanded) {
            Animation animationIn = AnimationUtil.FromRightToViewLocation();
            animationIn.setAnimationListener(new FromRightAnimationListener(this));
            Animation animationOut = AnimationUtil.FromViewLocationToLeft();
            animationOut.setAnimationListener(new HideLeftAnimationListener(this));
            // The right panels must be visible before their slide-in starts, or the animation
            // would run on hidden views.
            fragment.contentRight.setVisibility(View.VISIBLE);
            fragment.titleRight.setVisibility(View.VISIBLE);

            // The title and content on each side share one Animation instance, so they move
            // together.
            fragment.titleLeft.startAnimation(animationOut);
            fragment.titleRight.startAnimation(animationIn);
            fragment.contentLeft.startAnimation(animationOut);
            fragment.contentRight.startAnimation(animationIn);
            // The flag changes at once, not at the end of the animation, so a quick second click
            // takes the other branch.
            fragment.expanded = false;
        } else {
            // Mirror case: the right panels slide out to the right and the left panels slide back
            // in from the left.
            Animation animationIn = AnimationUtil.FromLeftToViewLocation();
            animationIn.setAnimationListener(new FromLeftAnimationListener(this));
            Animation animationOut = AnimationUtil.FromViewLocationToRight();
            animationOut.setAnimationListener(new HideRightAnimationListener(this));
            fragment.contentLeft.setVisibility(View.VISIBLE);
            fragment.titleLeft.setVisibility(View.VISIBLE);

            fragment.titleRight.startAnimation(animationOut);
            fragment.titleLeft.startAnimation(animationIn);
            fragment.contentRight.startAnimation(animationOut);
            fragment.contentLeft.startAnimation(animationIn);
            fragment.expanded = true;
        }
        // Called after expanded changes so the switch images show the new state.
        fragment.updateSwitchBackground();
    }
}
