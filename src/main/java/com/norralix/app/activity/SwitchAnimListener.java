/*
 * Shares the animationBusy flag with AnimEndListener, so StockActivity's show and hide animations
 * block each other. Unlike that listener, this one also tidies the panel once the hide finishes.
 */
package com.norralix.app.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;

import com.norralix.app.R;
import com.norralix.app.stockdetail.StockNewFragment;

/**
 * Ends StockActivity's hide animation: it clears the panel background, hides the other-detail
 * layout and resets the more-icon on the current page.
 */
class SwitchAnimListener implements Animation.AnimationListener {
    final StockActivity activity;

    SwitchAnimListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationBusy = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animationBusy = false;
        // The panel background becomes transparent.
        activity.stockOtherContainer.setBackgroundResource(R.color.transparent);
        activity.otherDetailLayout.setVisibility(View.GONE);
        // The fragment for the current page is obtained from the pager adapter. Only a
        // StockNewFragment page has its more-icon reset; other page types are untouched.
        Fragment fragment = (Fragment) activity.pagerAdapter.instantiateItem(activity.detailPager, activity.currentIndex);
        if (fragment instanceof StockNewFragment) {
            ((StockNewFragment) fragment).setOpenMoreIcon(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
