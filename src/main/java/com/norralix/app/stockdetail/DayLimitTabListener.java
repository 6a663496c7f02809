/*
 * Handles a tap on bottom tab item 0: it logs the tap with code and name, highlights the item and
 * shows page 1 of the third tab host.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class DayLimitTabListener implements View.OnClickListener {

    MarketFragment fragment;

    DayLimitTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StorageManager.getInstance().trackClickParts("dap_qx_jrlj", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
        fragment.selectTabItem(0, fragment.bottomTabItems);

        // Page index 1 is item 0 plus one, the offset shared by the bottom tab listeners.
        fragment.thirdTabHost.setCurrentTab(1);
    }
}
