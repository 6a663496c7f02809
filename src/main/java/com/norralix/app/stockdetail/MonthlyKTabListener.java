/*
 * Handles a tap on top tab item 3: it highlights the item, shows page 4 of the main tab host and
 * records 4 and 3 as the selected and saved indices. It then resets the minute label, saves the
 * chosen type and logs the tap with code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class MonthlyKTabListener implements View.OnClickListener {

    MarketFragment fragment;

    MonthlyKTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(3, fragment.topTabItems);
        // Item 3 maps to page 4, following the top-tab rule of item index plus one.
        fragment.mainTabHost.setCurrentTab(4);
        fragment.selectedKIndex = 4;
        fragment.savedTabIndex = 3;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "分时");
        StorageManager.getInstance().trackClickParts("stock_fs", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
    }
}
