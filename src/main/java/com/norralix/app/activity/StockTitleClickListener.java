/*
 * Clicking the view calls hideOtherDetail on the StockActivity; the listener holds no other state.
 */
package com.norralix.app.activity;

import android.view.View;

class StockTitleClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockTitleClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
