/*
 * Passes a tap on a row of the inflow table, with its position, to
 * StockBoardFragment2.openCapitalList.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InflowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment2 outer;

    InflowItemClickListener(StockBoardFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        outer.openCapitalList(position);
    }
}
