/*
 * On a tap, sets the fragment's more icon to open and asks the host activity to show its other
 * detail at the tab layout's top minus the fragment's scroll offset. Only StockActivity and
 * PortfolioDetailActivity hosts react.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;

class ScrollToChartListener implements View.OnClickListener {
    final StockNewFragment fragment;

    ScrollToChartListener(StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setOpenMoreIcon(true);

        if (fragment.getActivity() != null) {
            if (fragment.getActivity() instanceof StockActivity) {
                // Target position; for example, a tabLayout top of 900 and a scrollOffset of 150
                // give 750.
                int top = fragment.tabLayout.getTop() - fragment.scrollOffset;
                ((StockActivity) fragment.getActivity()).showOtherDetail(top);
            }
            if (fragment.getActivity() instanceof PortfolioDetailActivity) {
                int top = fragment.tabLayout.getTop() - fragment.scrollOffset;
                ((PortfolioDetailActivity) fragment.getActivity()).slideOtherDetailIn(top);
            }
        }
    }
}
