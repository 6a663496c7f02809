package com.norralix.app.activity;

import android.view.View;

class StockCloseClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockCloseClickListener(StockActivity stockactivity) {
        activity = stockactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
