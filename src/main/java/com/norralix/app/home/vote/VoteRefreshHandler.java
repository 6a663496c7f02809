/*
 * Handles pull-to-refresh. For a logged-in user it restarts the refresh icon's rotation and
 * reloads market state and trend, leaving MarketPurchaseCallback to complete the refresh.
 * Otherwise it completes the refresh at once. In both cases it keys the last-update time by the
 * activity's class name.
 */
package com.norralix.app.home.vote;

import com.norralix.app.util.AccountUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class VoteRefreshHandler extends PtrDefaultHandler {
    final VoteActivity1 activity;

    VoteRefreshHandler(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (AccountUtil.isLogin()) {
            activity.refresh.clearAnimation();
            activity.refresh.setAnimation(activity.rotateAnimation);
            activity.rotateAnimation.startNow();
            activity.loadMarketState();
            activity.loadMarketTrend();
        } else {
            frame.refreshComplete();
        }
        activity.mPtrLayout.setLastUpdateTimeKey(activity.getClass().getName());
    }
}
