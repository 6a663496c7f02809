/*
 * Forwards a tap on a right-hand StockBoardFragment row to onLeftItemClick. Both lists share
 * stockList, so a given position opens the same stock detail from either list.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HistoryBoardItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment fragment;

    HistoryBoardItemClickListener(StockBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        fragment.onLeftItemClick(position);
    }
}
