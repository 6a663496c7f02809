/*
 * Handles a tap on a portfolio list row by handing the adapter and the tapped position straight to
 * the fragment's openStockDetail; nothing else is read or changed.
 */
package com.norralix.app.optional;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PortfolioItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    final PortfolioFragment fragment;

    PortfolioItemClickListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.openStockDetail(adapter, position);
    }
}
