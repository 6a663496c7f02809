/*
 * Forwards a tap on a row of hangqingFragment's left-hand list to openStockDetail, using the
 * adapter position as the index into stocks.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HangqingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final hangqingFragment owner;

    HangqingItemClickListener(hangqingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.openStockDetail(position);
    }
}
