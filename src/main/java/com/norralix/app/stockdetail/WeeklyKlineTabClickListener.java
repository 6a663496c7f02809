/*
 * Handles a click on the weekly K-line tab: highlights top tab 1, switches the chart tab host to
 * page 2, stores both indices on the fragment, resets the minute label, saves the selection in
 * preferences and logs an analytics click tagged with the stock code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class WeeklyKlineTabClickListener implements View.OnClickListener {

    StockNewFragment fragment;

    WeeklyKlineTabClickListener(final StockNewFragment activity) {
        this.fragment = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tabView = (TextView) v;
        fragment.highlightTab(1, fragment.topTabs);
        fragment.klineTabHost.setCurrentTab(2);
        fragment.klineTabIndex = 2;
        fragment.selectedTab = 1;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "周k");
        StorageManager.getInstance().trackClickParts("stock_zk", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
    }
}
