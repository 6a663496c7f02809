/*
 * Forwards a row tap in XiaoWoFragment to openStockPage, using the adapter's position as the row
 * index.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class XiaoWoDetailClickListener implements BaseQuickAdapter.OnItemClickListener {
    final XiaoWoFragment owner;

    XiaoWoDetailClickListener(XiaoWoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.openStockPage(position);
    }
}
