/*
 * Handles a pick in the minute-period popup: position 0 selects the 30-minute tab (index 4) and
 * position 1 the 60-minute tab (index 5), each logging the click with stock code and name,
 * relabelling minuteTab and storing the label with SPUtil; every position closes the popup and
 * refreshes indicator visibility.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class MinutePeriodMenuListener implements AdapterView.OnItemClickListener {
    final KChartsCrossActivity activity;

    MinutePeriodMenuListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.minutePopup.dismiss();

        if (position == 0) {
            StorageManager.getInstance().trackClickParts("stock_30", "方向", "横屏", "stockcode_name", activity.stockCode + "_" + activity.stockName);

            // currentTabIndex and the tabHost tab are set to the same number, as in the other tab
            // listeners of this package.
            activity.currentTabIndex = 4;
            activity.minuteTab.setText("30分");
            activity.highlightTab(4, activity.tabItems);
            activity.tabHost.setCurrentTab(4);
            // The stored text is the same label just written to minuteTab, under the key the other
            // tab listeners also write.
            SPUtil.putString("key_store_stockdetail_selecttype", "30分");
        } else if (position == 1) {
            StorageManager.getInstance().trackClickParts("stock_60", "方向", "横屏", "stockcode_name", activity.stockCode + "_" + activity.stockName);

            activity.currentTabIndex = 5;
            activity.minuteTab.setText("60分");
            activity.highlightTab(4, activity.tabItems);
            activity.tabHost.setCurrentTab(5);
            SPUtil.putString("key_store_stockdetail_selecttype", "60分");
        }

        // Runs for every position, including ones that match neither branch.
        activity.updateIndexVisibility();
    }
}
