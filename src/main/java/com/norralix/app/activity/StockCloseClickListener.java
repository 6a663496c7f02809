/*
 * Any click on the view calls hideOtherDetail on the StockActivity; the listener keeps no state of
 * its own.
 */
package com.norralix.app.activity;

import android.view.View;

class StockCloseClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockCloseClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
