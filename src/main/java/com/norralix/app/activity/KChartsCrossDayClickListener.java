/*
 * Handles a click for KChartsCrossActivity. It records a click tagged with the stock code and name
 * joined by an underscore, and sets tab 0 in both currentTabIndex and the tab host. It also
 * highlights that tab, resets the minute tab's label, updates index visibility and saves a fixed
 * string under key_store_stockdetail_selecttype.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class KChartsCrossDayClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    KChartsCrossDayClickListener(KChartsCrossActivity kChartsCrossActivity) {
        this.activity = kChartsCrossActivity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClickParts("stock_rk",
                "\u65b9\u5411",
                "\u6a2a\u5c4f",
                "stockcode_name",
                activity.stockCode + "_" + activity.stockName);
        activity.currentTabIndex = 0;
        TextView textView = (TextView) view;
        activity.highlightTab(0, activity.tabItems);
        activity.tabHost.setCurrentTab(0);
        activity.minuteTab.setText("\u5206\u949f");
        activity.updateIndexVisibility();
        SPUtil.putString("key_store_stockdetail_selecttype", "\u65e5k");
    }
}
