/*
 * Closes the activity it was built with when the bound view is clicked, and does nothing else.
 */
package com.norralix.app.purchase;

import android.view.View;

class PurchaseWbCloseListener implements View.OnClickListener {
    final PurchaseWbActivity activity;

    PurchaseWbCloseListener(PurchaseWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
