/*
 * Handles a click on the daily K-line tab: highlights top tab 0, switches the chart tab host to
 * page 1, records both indices on the fragment, resets the minute label, saves the choice in
 * preferences and logs an analytics click tagged with the stock code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class DailyKlineTabClickListener implements View.OnClickListener {

    StockNewFragment fragment;

    DailyKlineTabClickListener(final StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tabView = (TextView) v;
        fragment.highlightTab(0, fragment.topTabs);
        // The tab host page is always one above the highlighted tab index, the same offset the
        // weekly, monthly and intraday listeners use (1 to 2, 2 to 3, 3 to 4).
        fragment.klineTabHost.setCurrentTab(1);
        fragment.klineTabIndex = 1;
        fragment.selectedTab = 0;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype", "日k");
        StorageManager.getInstance().trackClickParts("stock_rk", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
    }
}
