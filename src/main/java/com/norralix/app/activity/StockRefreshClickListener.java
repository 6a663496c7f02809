/*
 * Any click on the view just calls hideOtherDetail on the StockActivity; nothing else happens
 * here.
 */
package com.norralix.app.activity;

import android.view.View;

class StockRefreshClickListener implements View.OnClickListener {
    final StockActivity activity;

    StockRefreshClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideOtherDetail();
    }
}
