/*
 * Handles the buy button of a recharge row. For a product, it records a click event whose label
 * depends on whether the item is paid. It then opens WebPurchaseActivity with the item's detail
 * url, name, recharge id and the adapter's mode. For the recharge entry, recognised by its name,
 * it opens RechargeWoBiActivity instead.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.storage.StorageManager;

/**
 * 充值项点击事件
 */
class RechargeItemBuyListener implements View.OnClickListener {


    RechargeItemBuyListener(RechargePurchaseAdapter adapter, ResponseRechargePurchase item) {
        mAdapter = adapter;
        mRechargePurchase = item;
    }

    RechargePurchaseAdapter mAdapter;
    ResponseRechargePurchase mRechargePurchase;

    @Override
    public void onClick(View v) {

        // equals is called on getName(), so every item bound to this listener needs a non-null
        // name.
        if (!mRechargePurchase.getName().equals(mAdapter.getContext().getString(R.string.recharge_wobi))) {
            if (mRechargePurchase.ispay() == 1) {
                // Both labels use the same event key; only the suffix differs with the paid state.
                StorageManager.getInstance().trackClickInfo("vip_ckfwxq", mRechargePurchase.getName() + "_VIP服务-已开通-续费");
            } else {
                StorageManager.getInstance().trackClickInfo("vip_ckfwxq", mRechargePurchase.getName() + "_VIP服务-未开通-查看详情");
            }
            WebPurchaseActivity.start(mAdapter.getContext(), mRechargePurchase.getDetailurl(),
                    mRechargePurchase.getName(), mRechargePurchase.getRechargeid(), mAdapter.mode);
        } else { // 立即充值按钮
            Intent intent = new Intent(mAdapter.getContext(), RechargeWoBiActivity.class);
            mAdapter.getContext().startActivity(intent);
        }
    }
}
