/*
 * Handles a tap on the bottom chart tab of StockNewFragment. It records tab index 3, shows the tip
 * layout, logs the click with code and name, highlights bottom tab 2, switches the sub tab host to
 * page 3 and stores 3 under "stockdetail_tab_index".
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class ChartTabClickListener implements View.OnClickListener {
    final StockNewFragment fragment;

    ChartTabClickListener(StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomTabIndex = 3;
        fragment.tipLayout.setVisibility(View.VISIBLE);
        StorageManager.getInstance().trackClickParts("stock_qxzs", "方向", "竖屏", "stockcode_name", fragment.stockCode + "_" + fragment.stockName);
        TextView tab = (TextView) v;
        // The highlight position (2) and the tab host page (3) differ by one, so the two values
        // must change together.
        fragment.highlightTab(2, fragment.bottomTabs);
        fragment.subTabHost.setCurrentTab(3);
        SPUtil.putInt("stockdetail_tab_index", 3);
    }
}
