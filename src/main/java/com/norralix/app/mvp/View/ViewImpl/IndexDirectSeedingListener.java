/*
 * Turns each incoming data list into a UI update posted on the activity's handler after 200 ms.
 * Interim changes refresh the five count labels through IndexTextUpdater, and the finish event
 * posts TradeButtonTextUpdater.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.view.DirectSeedingListener;

import java.util.List;

class IndexDirectSeedingListener implements DirectSeedingListener {

    final IndexActivity activity;

    IndexDirectSeedingListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(List<String> data) {
        activity.handler.postDelayed(new IndexTextUpdater(this, data), 200);
    }

    @Override
    public void onFinish(List<String> data) {
        activity.handler.postDelayed(new TradeButtonTextUpdater(this, data), 200);
    }
}
