package com.norralix.app.purchase;

import android.text.TextUtils;
import android.view.View;

class PurchaseWbDefaultListener implements View.OnClickListener {
    final PurchaseWbActivity activity;

    PurchaseWbDefaultListener(PurchaseWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When nothing has been picked, the item at index 3 is used, so itemList needs at least four
        // entries.
        if (TextUtils.isEmpty(activity.selectedTitle)) {
            activity.selectedTitle = activity.itemList.get(3);
        }
    }
}
