/*
 * Switches the landscape chart to the weekly K-line tab: logs the click with stock code and name,
 * sets index 1 in both currentTabIndex and tabHost, resets the minute tab label, refreshes
 * indicator visibility and stores the choice with SPUtil.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class WeekKlineClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    WeekKlineClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorageManager.getInstance().trackClickParts("stock_zk", "方向", "横屏", "stockcode_name", activity.stockCode + "_" + activity.stockName);

        activity.currentTabIndex = 1;
        // The cast needs v to be a TextView, otherwise it throws ClassCastException.
        TextView tab = (TextView) v;
        activity.highlightTab(1, activity.tabItems);
        activity.tabHost.setCurrentTab(1);
        // Restores the generic label that MinutePeriodMenuListener replaces with 30分 or 60分.
        activity.minuteTab.setText("分钟");
        activity.updateIndexVisibility();
        SPUtil.putString("key_store_stockdetail_selecttype", "周k");
    }
}
