/*
 * Periodic task that runs during trading time. It refreshes the page currently shown in
 * MarKetActivity's view pager if that page is a StockNewFragment or MarketFragment, then schedules
 * refreshRunnable again on handler3.
 */
package com.norralix.app.activity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.util.TimeUtil;

class MarketFragmentRefreshTask implements Runnable {
    final MarKetActivity activity;

    MarketFragmentRefreshTask(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            Fragment fragment = (Fragment) activity.pagerAdapter.instantiateItem(activity.viewPager, activity.currentIndex);
            Log.i("\u5237\u65b0", String.valueOf(activity.currentIndex));
            if (fragment instanceof StockNewFragment) {
                ((StockNewFragment) fragment).refresh(false);
            }
            if (fragment instanceof MarketFragment) {
                ((MarketFragment) fragment).refresh(false);
            }
        }
        // The repost sits outside the time check, so polling continues every 5 s outside trading
        // hours. Refreshing resumes as soon as isTransactionTime turns true.
        activity.handler3.postDelayed(activity.refreshRunnable, 5000);
    }
}
