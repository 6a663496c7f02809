/*
 * When a task banner is tapped, records the click through StorageManager under the key wbrw_whd
 * with the item's title. It then opens WebNormalActivity on the item's H5 URL, titled with the
 * item's title. The item is the one CreditsWocoinAdapter had bound to the row when it set this
 * listener.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.storage.StorageManager;

class WocoinItemClickListener implements View.OnClickListener {
    final CreditsWocoinAdapter adapter;
    final ResponseCreditsGetWocoin.itemBean item;

    WocoinItemClickListener(CreditsWocoinAdapter adapter, ResponseCreditsGetWocoin.itemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before the page opens, so it is counted even if the navigation
        // fails.
        StorageManager.getInstance().trackClickInfo("wbrw_whd", item.getTitle());
        WebNormalActivity.start(adapter.mContext, item.getH5url(), item.getTitle());
    }
}
