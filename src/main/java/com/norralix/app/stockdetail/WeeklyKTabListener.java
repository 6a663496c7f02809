/*
 * Handles a tap on top tab item 2: it highlights the item, shows page 3 of the main tab host and
 * records 3 and 2 as the selected and saved indices. It then resets the minute label, saves the
 * chosen type and logs the tap with code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class WeeklyKTabListener implements View.OnClickListener {

    MarketFragment fragment;

    WeeklyKTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(2, fragment.topTabItems);
        // Item 2 maps to page 3, the item index plus one used by all the top tabs.
        fragment.mainTabHost.setCurrentTab(3);
        fragment.selectedKIndex = 3;
        fragment.savedTabIndex = 2;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "月k");
        StorageManager.getInstance().trackClickParts("stock_yk", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
    }
}
