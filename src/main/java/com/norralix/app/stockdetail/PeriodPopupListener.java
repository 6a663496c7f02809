/*
 * Handles the period popup: position 0 selects the 30-minute view and position 1 the 60-minute
 * view. Both highlight top item 4, set the minute label, switch the main tab host, record the
 * selected and saved indices, log the tap and save the chosen type. Any other position does
 * nothing.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.data.LabeledIcon;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.TitlePopup;

class PeriodPopupListener implements TitlePopup.OnItemOnClickListener {

    MarketFragment fragment;

    PeriodPopupListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(LabeledIcon item, int position) {
        switch (position) {
            case 0:
                // The label shows the chosen period, replacing the "分钟" text that the other top
                // tabs restore.
                fragment.minuteView.setText("30分");
                // Both periods share top item 4, but they use different pages: 5 for 30 minutes
                // and 6 for 60 minutes.
                fragment.selectTabItem(4, fragment.topTabItems);
                fragment.mainTabHost.setCurrentTab(5);
                fragment.selectedKIndex = 5;
                StorageManager.getInstance().trackClickParts("stock_30", "方向",
                        "竖屏", "stockcode_name",
                        fragment.stockCode + "_" + fragment.stockName);
                // savedTabIndex is 4 here and 5 for the 60-minute period, so it is not always
                // equal to the highlighted item.
                fragment.savedTabIndex = 4;
                SPUtil.putString("key_store_stockdetail_selecttype", "30分");
                break;

            case 1:
                fragment.minuteView.setText("60分");
                fragment.selectTabItem(4, fragment.topTabItems);
                // Page 6 and selectedKIndex 6 are one above the 30-minute values.
                fragment.mainTabHost.setCurrentTab(6);
                fragment.selectedKIndex = 6;
                StorageManager.getInstance().trackClickParts("stock_60", "方向",
                        "竖屏", "stockcode_name",
                        fragment.stockCode + "_" + fragment.stockName);
                fragment.savedTabIndex = 5;
                SPUtil.putString("key_store_stockdetail_selecttype", "60分");
                break;
        }
    }
}
