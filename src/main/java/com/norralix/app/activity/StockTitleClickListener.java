package com.norralix.app.activity;

import android.view.View;

class StockTitleClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockTitleClickListener(StockActivity stockactivity) {
        activity = stockactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
