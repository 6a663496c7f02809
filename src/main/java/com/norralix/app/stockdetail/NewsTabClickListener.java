/*
 * Handles a tap on the bottom news tab of StockNewFragment. It records tab index 4, hides the tip
 * layout, logs the click with code and name, highlights bottom tab 3, clears the news list,
 * switches the sub tab host to page 4 and stores 4 under "stockdetail_tab_index".
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

/**
 * 新闻
 */
class NewsTabClickListener implements View.OnClickListener {
    final StockNewFragment fragment;

    NewsTabClickListener(StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomTabIndex = 4;
        fragment.tipLayout.setVisibility(View.GONE);
        StorageManager.getInstance().trackClickParts("stock_xgxw", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
        TextView textView = (TextView) v;
        fragment.highlightTab(3, fragment.bottomTabs);
        // Clearing happens before the tab switch, so the page appears with its news emptied. If no
        // child fragment has the "xinwen" tag, this step is skipped.
        StockNewsFragment stockNewsFragment = (StockNewsFragment) fragment.getChildFragmentManager().findFragmentByTag("xinwen");
        if (stockNewsFragment != null) {
            stockNewsFragment.clearNews();
        }
        fragment.subTabHost.setCurrentTab(4);
        SPUtil.putInt("stockdetail_tab_index", 4);
    }
}
