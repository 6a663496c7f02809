/*
 * Handles a tap on top tab item 1: it highlights that item, shows page 2 of the main tab host, and
 * records both indices on the fragment. It then resets the minute label, saves the chosen type and
 * logs the tap with the stock's code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class DailyKTabListener implements View.OnClickListener {

    MarketFragment fragment;

    DailyKTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(1, fragment.topTabItems);
        // The page index is one above the item index, so item 1 gives page 2 and selectedKIndex 2,
        // while savedTabIndex keeps the item index 1.
        fragment.mainTabHost.setCurrentTab(2);
        fragment.selectedKIndex = 2;
        fragment.savedTabIndex = 1;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "周k");
        StorageManager.getInstance().trackClickParts("stock_zk", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
    }
}
