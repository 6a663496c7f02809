/*
 * Forwards a tap on a row of hangqingFragment's right-hand list to openStockDetail, using the
 * adapter position as the index into stocks.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HangqingDetailClickListener implements BaseQuickAdapter.OnItemClickListener {
    final hangqingFragment owner;

    HangqingDetailClickListener(hangqingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.openStockDetail(position);
    }
}
