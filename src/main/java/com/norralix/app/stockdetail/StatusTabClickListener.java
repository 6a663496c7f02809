/*
 * Handles a click on this bottom tab: marks bottom tab 2 as current, shows the fragment's tip
 * layout, logs an analytics click, highlights bottom tab 1, switches the sub tab host to page 2
 * and saves that page index in preferences.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class StatusTabClickListener implements View.OnClickListener{

    StockNewFragment fragment;

    StatusTabClickListener(final StockNewFragment activity){
        this.fragment=activity;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomTabIndex=2;
        fragment.tipLayout.setVisibility(View.VISIBLE);
        StorageManager.getInstance().trackClickParts("stock_dqzt","方向","竖屏","stockcode_name",fragment.stockCode+"_"+fragment.stockName);
        TextView tabView=(TextView)v;
        fragment.highlightTab(1,fragment.bottomTabs);
        fragment.subTabHost.setCurrentTab(2);
        SPUtil.putInt("stockdetail_tab_index", 2);
    }
}
