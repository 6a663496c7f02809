/*
 * Handles the 30-minute and 60-minute choices of the period popup in StockNewFragment. Either
 * choice puts its label on minuteView, highlights top tab 4, switches the kline tab host, sets
 * klineTabIndex and selectedTab, logs the click and stores the label under
 * "key_store_stockdetail_selecttype".
 */
package com.norralix.app.stockdetail;

import com.norralix.app.data.LabeledIcon;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.TitlePopup;

/**
 * 分钟和小时切换
 */
class PeriodPopupItemListener implements TitlePopup.OnItemOnClickListener {

    final StockNewFragment fragment;

    PeriodPopupItemListener(StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(LabeledIcon item, int position) {
        // Position 0 gives kline page 5 and selectedTab 4; position 1 gives page 6 and selectedTab
        // 5. klineTabIndex always matches the page set on the tab host.
        switch (position) {
            case 0: // 30分

                fragment.minuteView.setText("30分");
                fragment.highlightTab(4, fragment.topTabs);
                fragment.klineTabHost.setCurrentTab(5);
                fragment.klineTabIndex = 5;
                StorageManager.getInstance().trackClickParts("stock_30", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
                fragment.selectedTab = 4;
                SPUtil.putString("key_store_stockdetail_selecttype", "30分");
                break;
            case 1: // 60分

                fragment.minuteView.setText("60分");
                fragment.highlightTab(4, fragment.topTabs);
                fragment.klineTabHost.setCurrentTab(6);
                fragment.klineTabIndex = 6;
                StorageManager.getInstance().trackClickParts("stock_60", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
                fragment.selectedTab = 5;
                SPUtil.putString("key_store_stockdetail_selecttype", "60分");
                break;
            // Any other position changes nothing.
            default:
                break;
        }
    }
}
