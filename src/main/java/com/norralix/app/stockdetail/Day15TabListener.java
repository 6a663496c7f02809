/*
 * Handles a tap on bottom tab item 2: it logs the tap with code and name, highlights the item and
 * shows page 3 of the third tab host.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class Day15TabListener implements View.OnClickListener {

    MarketFragment fragment;

    Day15TabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StorageManager.getInstance().trackClickParts("dap_qx_15d", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
        fragment.selectTabItem(2, fragment.bottomTabItems);

        // The bottom tabs map item n to page n+1, here 2 to 3, as the other bottom listeners do
        // with 1 to 2 and 0 to 1.
        fragment.thirdTabHost.setCurrentTab(3);
    }
}
