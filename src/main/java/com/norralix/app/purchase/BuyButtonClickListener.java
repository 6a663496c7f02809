/*
 * Handles the buy or renew button on a purchased-service row. It ignores clicks on rows where the
 * adapter hides the button. Otherwise it logs one of two click events, depending on whether the
 * item is paid, and opens the item's purchase page.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.storage.StorageManager;

/**
 * 购买按钮点击监听器
 */
class BuyButtonClickListener implements View.OnClickListener {
    final MyPurchaseAdapter adapter;
    final ResponseRechargePurchase purchase;
    /**
     * Receives the value the adapter got from the activity's hideLoading(), not the row index; it
     * is compared with 3 below.
     */
    final int position;

    BuyButtonClickListener(MyPurchaseAdapter adapter, ResponseRechargePurchase purchase, int position) {
        this.adapter = adapter;
        this.purchase = purchase;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same condition under which the adapter makes this button invisible: a state 1 or 2 item
        // with id 5 and a count above 3 does nothing.
        if ((purchase.getState() == 1 || purchase.getState() == 2) &&
                purchase.getRechargeid() == 5 && position > 3) {
            return;
        }
        if (purchase.ispay() == 1) {
            StorageManager.getInstance().trackClickInfo("vip_ckfwxq", purchase.getName() + "_我的服务-续费");
        } else {
            StorageManager.getInstance().trackClickInfo("vip_qwvipgn", purchase.getName() + "_我的服务-到期时间");
        }
        // Id 5 opens the purchase page in mode 2 and every other id in mode 1; all other arguments
        // are the same.
        if (purchase.getRechargeid() == 5) {
            WebPurchaseActivity.start(adapter.getContext(), purchase.getDetailurl(), purchase.getName(), purchase.getRechargeid(), 2);
        } else {
            WebPurchaseActivity.start(adapter.getContext(), purchase.getDetailurl(), purchase.getName(), purchase.getRechargeid(), 1);
        }
    }
}
