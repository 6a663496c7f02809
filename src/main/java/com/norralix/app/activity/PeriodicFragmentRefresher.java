/*
 * During trading time, refreshes the fragment on the pager's current page, then posts
 * priceRunnable on handler4 five seconds later whether or not a refresh happened.
 */
package com.norralix.app.activity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.util.TimeUtil;

class PeriodicFragmentRefresher implements Runnable {
    final PortfolioDetailActivity activity;

    PeriodicFragmentRefresher(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            // Only a StockNewFragment or a MarketFragment page is refreshed; a page of any other
            // type is skipped.
            Fragment item = (Fragment) activity.pagerAdapter.instantiateItem(activity.stockPager, activity.currentIndex);
            Log.i("刷新", String.valueOf(activity.currentIndex));
            if (item instanceof StockNewFragment)
                ((StockNewFragment) item).refresh(false);
            if (item instanceof MarketFragment)
                ((MarketFragment) item).refresh(false);
        }
        // Posted outside the time check, so the polling keeps going outside trading time.
        activity.handler4.postDelayed(activity.priceRunnable, 5000);
    }
}
