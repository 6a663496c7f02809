/*
 * Handles a tap on middle tab item 0: it records main tab 1, shows the reminder, logs the tap and
 * highlights the item. It then shows page 1 of the second tab host, stores index 1 and hides the
 * two extra layouts.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class StatusTabListener implements View.OnClickListener {

    MarketFragment fragment;

    StatusTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mainTabIndex = 1;
        fragment.reminderLayout.setVisibility(View.VISIBLE);
        StorageManager.getInstance().trackClickParts("stock_dqzt", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
        TextView tabLeft = (TextView) view;
        fragment.selectTabItem(0, fragment.middleTabItems);
        fragment.secondTabHost.setCurrentTab(1);
        // Stored index 1 stops HoverScrollListener from loading more news, since it reacts only to
        // 3.
        SPUtil.putInt("maketdetail_tab_index", 1);
        // These layouts are shown only by TabTwoListener, so they are hidden again here.
        fragment.threeLayout.setVisibility(View.GONE);
        fragment.tab3Layout.setVisibility(View.GONE);
    }
}
