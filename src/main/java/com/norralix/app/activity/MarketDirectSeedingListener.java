/*
 * Turns feed callbacks into delayed label updates: finish and data-change events each wrap their
 * list in a runnable and post it to the activity's handler 200 ms later, where it fills the five
 * count labels.
 */
package com.norralix.app.activity;

import com.norralix.app.view.DirectSeedingListener;

import java.util.List;

class MarketDirectSeedingListener implements DirectSeedingListener {
    final marketQuotationsActivity activity;

    MarketDirectSeedingListener(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<String> list) {
        this.activity.handler.postDelayed(new MarketDirectSeedingFinishRunnable(this, list), 200);
    }

    @Override
    public void onDataChange(List<String> list) {
        this.activity.handler.postDelayed(new MarketDirectSeedingDataRunnable(this, list), 200);
    }
}
