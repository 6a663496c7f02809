/*
 * Handles the back action on the purchase result screen. For order types 0 and 1 it opens the
 * recharge purchase screen, then it closes the current screen.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.view.View;

class PurchaseSuccessBackListener implements View.OnClickListener {
    final PurchaseSuccessActivity activity;

    PurchaseSuccessBackListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderType == 0) {
            Intent intent = new Intent(activity, RechargePurchaseActivity.class);//跳转至VIP页面
            activity.startActivity(intent);
        } else if (activity.orderType == 1) {
            Intent intent = new Intent(activity, RechargePurchaseActivity.class);//跳转至VIP页面
            activity.startActivity(intent);
        }
        // Runs for every order type, so any other type just closes the screen without opening
        // anything.
        activity.finish();
    }
}
