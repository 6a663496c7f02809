/*
 * Starts a purchase from a WebPurchaseActivity, with the work placed in onNoDoubleClick of the
 * NoDoubleClickListener base. Logged-in users get a click record and are sent to PurchaseActivity
 * with the buy way as a string, an empty string and the product id. Users who are not logged in
 * are sent to QuickloginActivity instead, with 4 as param_to_index.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.purchase.PurchaseActivity;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.NoDoubleClickListener;

class PurchaseClickListener extends NoDoubleClickListener {
    final WebPurchaseActivity activity;

    PurchaseClickListener(WebPurchaseActivity webpurchaseactivity) {
        activity = webpurchaseactivity;
    }

    @Override
    protected void onNoDoubleClick(View view) {
        if (AccountUtil.isLogin()) {
            // Buy ways 1 and 2 log the same event key with the title and a different suffix; any
            // other buy way logs nothing but still launches the purchase.
            if (activity.buyWay == 1) {
                StorageManager.getInstance().trackClickInfo("vip_ljgm", (new StringBuilder()).append(activity.title).append("_\u73b0\u91d1").toString());
            }
            if (activity.buyWay == 2) {
                StorageManager.getInstance().trackClickInfo("vip_ljgm", (new StringBuilder()).append(activity.title).append("_\u6c83\u5e01").toString());
            }
            PurchaseActivity.launch(BaseDialogActivity.getCurrentActivity(), String.valueOf(activity.buyWay), "", activity.productId);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, QuickloginActivity.class);
            intent.putExtra("param_to_index", 4);
            activity.startActivity(intent);
        }
    }
}
