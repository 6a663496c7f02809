/*
 * Handles a click on the monthly K-line tab: highlights top tab 2, switches the chart tab host to
 * page 3, stores both indices on the fragment, resets the minute label, saves the selection in
 * preferences and logs an analytics click tagged with the stock code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class MonthlyKlineTabClickListener implements View.OnClickListener{

    StockNewFragment fragment;

    MonthlyKlineTabClickListener(final StockNewFragment activity){
        this.fragment=activity;
    }

    @Override
    public void onClick(View v) {
        TextView tabView=(TextView)v;
        fragment.highlightTab(2,fragment.topTabs);
        fragment.klineTabHost.setCurrentTab(3);
        fragment.klineTabIndex=3;
        fragment.selectedTab=2;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype","月k");
        StorageManager.getInstance().trackClickParts("stock_yk","方向","竖屏","stockcode_name",fragment.stockCode+"_"+fragment.stockName);
    }
}
