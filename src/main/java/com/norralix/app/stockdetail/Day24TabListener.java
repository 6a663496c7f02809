/*
 * Handles a tap on bottom tab item 1: it logs the tap with code and name, highlights the item and
 * shows page 2 of the third tab host.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class Day24TabListener implements View.OnClickListener {

    MarketFragment fragment;

    Day24TabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StorageManager.getInstance().trackClickParts("dap_qx_24h", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
        fragment.selectTabItem(1, fragment.bottomTabItems);

        // Page 2 is item index 1 plus one, the same offset every bottom tab listener uses.
        fragment.thirdTabHost.setCurrentTab(2);
    }
}
