/*
 * Handles a click on the intraday tab: highlights top tab 3, switches the chart tab host to page
 * 4, stores both indices on the fragment, resets the minute label, persists the selection in
 * preferences and logs an analytics click tagged with the stock code and name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class IntradayTabClickListener implements View.OnClickListener{

    StockNewFragment fragment;

    IntradayTabClickListener(final StockNewFragment activity){
        this.fragment=activity;
    }

    @Override
    public void onClick(View v) {
        TextView tabView=(TextView)v;
        fragment.highlightTab(3,fragment.topTabs);
        fragment.klineTabHost.setCurrentTab(4);
        fragment.klineTabIndex=4;
        fragment.selectedTab=3;
        fragment.minuteView.setText("分钟");
        SPUtil.putString("key_store_stockdetail_selecttype","分时");
        StorageManager.getInstance().trackClickParts("stock_fs","方向","竖屏","stockcode_name",fragment.stockCode+"_"+fragment.stockName);
    }
}
