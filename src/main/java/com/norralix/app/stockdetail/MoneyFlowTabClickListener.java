/*
 * Handles a click on this bottom tab: marks bottom tab 1 as current, hides the fragment's tip
 * layout, logs an analytics click, highlights bottom tab 0, switches the sub tab host to page 1
 * and saves that page index in preferences.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class MoneyFlowTabClickListener implements View.OnClickListener{

    StockNewFragment fragment;

    MoneyFlowTabClickListener(final StockNewFragment activity){
        this.fragment=activity;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomTabIndex=1;
        fragment.tipLayout.setVisibility(View.GONE);
        StorageManager.getInstance().trackClickParts("stock_zjlx","方向","竖屏","stockcode_name",fragment.stockCode+"_"+fragment.stockName);
        TextView tabView=(TextView)v;
        fragment.highlightTab(0,fragment.bottomTabs);
        fragment.subTabHost.setCurrentTab(1);
        SPUtil.putInt("stockdetail_tab_index", 1);
    }
}
