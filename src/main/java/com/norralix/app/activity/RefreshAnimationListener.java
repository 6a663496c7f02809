/*
 * Tracks the panel animation in PortfolioDetailActivity by setting its animating flag while the
 * animation runs. When the animation ends, the flag is cleared and a FragmentRefreshTask is posted
 * to the UI thread.
 */
package com.norralix.app.activity;

import android.view.animation.Animation;

import com.norralix.app.util.Logger;

class RefreshAnimationListener implements Animation.AnimationListener {
    final PortfolioDetailActivity activity;

    RefreshAnimationListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.animating = true;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.animating = false;
        Logger.i("222", "sssss");
        this.activity.runOnUiThread(new FragmentRefreshTask(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
