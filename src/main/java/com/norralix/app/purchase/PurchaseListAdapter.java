/*
 * A list adapter for recharge items whose bind step does nothing, so each row shows its item
 * layout exactly as inflated.
 */
package com.norralix.app.purchase;

import android.content.Context;

import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.util.ViewHolder;

public class PurchaseListAdapter extends BaseListAdapter<ResponseRechargePurchase> {
    public PurchaseListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, ResponseRechargePurchase item) {
    }

}
