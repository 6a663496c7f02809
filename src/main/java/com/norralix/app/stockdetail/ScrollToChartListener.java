package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;

class ScrollToChartListener implements View.OnClickListener {
    final StockNewFragment fragment1;

    ScrollToChartListener(StockNewFragment fragment1) {
        this.fragment1 = fragment1;
    }

    @Override
    public void onClick(View v) {
        // Runs for every host, even when neither activity type below matches.
        fragment1.setOpenMoreIcon(true);

        if (fragment1.getActivity() != null) {
            if (fragment1.getActivity() instanceof StockActivity) {
                // Target is tabLayout's top minus scrollOffset. Example: top 800 and offset 120
                // give 680.
                int top = fragment1.tabLayout.getTop() - fragment1.scrollOffset;
                ((StockActivity) fragment1.getActivity()).showOtherDetail(top);
            }
            if (fragment1.getActivity() instanceof PortfolioDetailActivity) {
                int top = fragment1.tabLayout.getTop() - fragment1.scrollOffset;
                ((PortfolioDetailActivity) fragment1.getActivity()).slideOtherDetailIn(top);
            }
        }
    }
}
