/*
 * Handles a tap on top tab item 0: it highlights the item, shows page 1 of the main tab host and
 * stores 1 as selectedKIndex and 0 as savedTabIndex. It then resets the minute label, saves the
 * chosen type and logs the tap with code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class MinuteTabListener implements View.OnClickListener {

    MarketFragment fragment;

    MinuteTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(0, fragment.topTabItems);
        // Page and selectedKIndex are the item index plus one, while savedTabIndex stays equal to
        // the item index.
        fragment.mainTabHost.setCurrentTab(1);
        fragment.selectedKIndex = 1;
        fragment.savedTabIndex = 0;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "日k");
        StorageManager.getInstance().trackClickParts("stock_rk", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
    }
}
