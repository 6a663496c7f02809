/*
 * Handles a tap on middle tab item 2, the news tab. It records main tab 3, hides the reminder and
 * the two extra layouts, and stores index 3. It then empties the news fragment, shows page 3 of
 * the second tab host and logs the tap.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;

class NewsTabListener implements View.OnClickListener {

    MarketFragment fragment;

    NewsTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainTabIndex = 3;
        fragment.reminderLayout.setVisibility(View.GONE);
        TextView tabLeft = (TextView) v;
        fragment.selectTabItem(2, fragment.middleTabItems);
        // Storing 3 here is what lets HoverScrollListener load more news when the user scrolls to
        // the bottom.
        SPUtil.putInt("maketdetail_tab_index", 3);
        // Existing news is cleared before the page switch. The "xinwen" fragment may be absent,
        // and then this step is skipped.
        StockNewsFragment stockNewsFragment = (StockNewsFragment) fragment.getChildFragmentManager().findFragmentByTag("xinwen");
        if (stockNewsFragment != null) {
            stockNewsFragment.clearNews();//清楚新闻数据
        }
        fragment.secondTabHost.setCurrentTab(3);
        // TabTwoListener makes these two layouts visible, so every other middle tab must hide them
        // again.
        fragment.threeLayout.setVisibility(View.GONE);
        fragment.tab3Layout.setVisibility(View.GONE);
        StorageManager.getInstance().trackClickParts("stock_xgxw", "方向",
                "竖屏", "stockcode_name",
                fragment.stockCode + "_" + fragment.stockName);
    }
}
