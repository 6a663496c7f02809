package com.norralix.app.activity;

import android.view.View;

class StockRefreshClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockRefreshClickListener(StockActivity stockactivity) {
        activity = stockactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
