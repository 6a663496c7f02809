package com.norralix.app.activity;

import android.view.View;

/**
 * Runs returnToPortrait 200 ms after the click rather than during it.
 */
class RefreshDelayClickListener implements android.view.View.OnClickListener {
    final KChartsCrossActivity activity;

    RefreshDelayClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler2.postDelayed(new RefreshDelayRunnable(this), 200L);
    }
}
