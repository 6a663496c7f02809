/*
 * Refreshes the detail page at currentIndex and reposts favRefreshTask on handler5 after each run.
 * The repost happens outside trading time too, so the loop keeps going through closed hours.
 */
package com.norralix.app.activity;

import android.support.v4.app.Fragment;

import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.util.TimeUtil;

/**
 * Every 5000 ms, the page at currentIndex is refreshed during trading time.
 */
class QuoteRefreshRunnable implements Runnable {
    final StockActivity activity;

    QuoteRefreshRunnable(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TimeUtil.isTransactionTime()) {
            // The page fragment is obtained from the pager adapter for the current index.
            Fragment item = (Fragment) activity.pagerAdapter.instantiateItem(activity.detailPager, activity.currentIndex);
            // Only StockNewFragment and MarketFragment pages are refreshed. Any other page type is
            // left alone.
            if (item instanceof StockNewFragment)
                ((StockNewFragment) item).refresh(false);
            if (item instanceof MarketFragment)
                ((MarketFragment) item).refresh(false);
        }
        // Posted on every run regardless of trading time.
        activity.handler5.postDelayed(activity.favRefreshTask, 5000);
    }
}
