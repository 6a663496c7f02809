/*
 * Passes a tap on the left name column to openCapitalList; the position matches the right table
 * because both adapters share stockList.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LeftItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment2 outer;

    LeftItemClickListener2(StockBoardFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        outer.openCapitalList(position);
    }
}
