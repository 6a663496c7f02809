/*
 * Forwards a tap on a left-hand StockBoardFragment row to onLeftItemClick. That method ignores
 * positions outside stockList and otherwise opens the stock's detail screen.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LeftBoardItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment fragment;

    LeftBoardItemClickListener(StockBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onLeftItemClick(position);
    }
}
