/*
 * Forwards a tap on a row of a quick-adapter list to the portfolio fragment's openStockDetail,
 * passing the tapped adapter and position; the tapped view is not used.
 */
package com.norralix.app.optional;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PortfolioItemClickForwarder implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    final PortfolioFragment fragment;

    PortfolioItemClickForwarder(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.openStockDetail(adapter, position);
    }
}
