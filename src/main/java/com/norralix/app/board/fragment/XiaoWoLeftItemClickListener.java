/*
 * Forwards a tap on a row of XiaoWoFragment2's left list to openStockDetail, using the adapter
 * position as the index into stocks.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 左侧
 */
class XiaoWoLeftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final XiaoWoFragment2 owner;

    XiaoWoLeftItemClickListener(XiaoWoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.openStockDetail(position);
    }
}
