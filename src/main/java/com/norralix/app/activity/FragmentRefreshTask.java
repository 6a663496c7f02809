/*
 * Runs on the UI thread after the panel animation in PortfolioDetailActivity ends. It hides the
 * other detail layout and clears its background. It then gets the fragment for the current pager
 * index and, when that fragment is a StockNewFragment, sets its open-more icon to false.
 */
package com.norralix.app.activity;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.stockdetail.StockNewFragment;

class FragmentRefreshTask implements Runnable {
    final RefreshAnimationListener listener;

    FragmentRefreshTask(RefreshAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.activity.rllStockOther.setBackgroundResource(R.color.transparent);
        this.listener.activity.otherDetailLayout.setVisibility(View.GONE);
        Fragment fragment = (Fragment) this.listener.activity.pagerAdapter.instantiateItem(this.listener.activity.stockPager, this.listener.activity.currentIndex);
        Log.i("刷新", String.valueOf(this.listener.activity.currentIndex));
        if (fragment instanceof StockNewFragment) {
            ((StockNewFragment) fragment).setOpenMoreIcon(false);
        }
    }
}
