/*
 * Switches the landscape chart to the time-share tab: logs the click with stock code and name,
 * sets index 3 in both currentTabIndex and tabHost, resets the minute tab label, refreshes
 * indicator visibility and stores the choice with SPUtil.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class TimeshareClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    TimeshareClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorageManager.getInstance().trackClickParts("stock_fs", "方向", "横屏", "stockcode_name", activity.stockCode + "_" + activity.stockName);

        activity.currentTabIndex = 3;
        // The cast needs v to be a TextView, otherwise it throws ClassCastException.
        TextView tab = (TextView) v;
        activity.highlightTab(3, activity.tabItems);
        activity.tabHost.setCurrentTab(3);
        // Restores the generic label that MinutePeriodMenuListener replaces with 30分 or 60分.
        activity.minuteTab.setText("分钟");

        activity.updateIndexVisibility();
        SPUtil.putString("key_store_stockdetail_selecttype", "分时");
    }
}
