/*
 * On a click, records a tracking event tagged with the title of the selected tab, then opens a
 * fixed explanation page through WebNormalActivity.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class MarketExplainClickListener implements View.OnClickListener {
    final marketQuotationsActivity activity;

    MarketExplainClickListener(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The page-change listener sets tabIndex, which must stay a valid index into tabTitles.
        StorageManager.getInstance().trackClickInfo("sy_cpzbsm", this.activity.tabTitles.get(this.activity.tabIndex));
        WebNormalActivity.start(this.activity, "http://news.market-news.example//Financial/explain.html?type=XWoperation", "小沃操盘说明");
    }
}
