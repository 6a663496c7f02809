/*
 * Handles a tap on middle tab item 1: it records main tab 2, shows the reminder, logs the tap and
 * highlights the item. It then stores index 2, shows page 2 of the second tab host and makes the
 * two extra layouts visible.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class TabTwoListener implements View.OnClickListener {

    MarketFragment fragment;

    TabTwoListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainTabIndex = 2;
        fragment.reminderLayout.setVisibility(View.VISIBLE);
        StorageManager.getInstance().trackClickParts("dap_qx_jrlj", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(1, fragment.middleTabItems);
        SPUtil.putInt("maketdetail_tab_index", 2);
        fragment.secondTabHost.setCurrentTab(2);
        // This is the only middle tab that shows these layouts. StatusTabListener and
        // NewsTabListener hide them again.
        fragment.threeLayout.setVisibility(View.VISIBLE);
        fragment.tab3Layout.setVisibility(View.VISIBLE);
    }
}
