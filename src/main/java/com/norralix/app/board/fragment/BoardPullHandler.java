/*
 * Connects pull-to-refresh to StockBoardFragment. A pull is allowed only when the right-hand list
 * is at its top, and starting one clears the column sort and reloads.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.board.StockBoardUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BoardPullHandler implements PtrHandler {
    final StockBoardFragment fragment;

    BoardPullHandler(StockBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only when the list cannot scroll further up, which
        // means its first row is showing.
        return !fragment.rightContainerRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset the sort selection and reload unsorted
        StockBoardUtil.updateColumnSelection(-1, fragment.columns, fragment.titleAdapter);
        // Passing -1 also makes BoardRequestCallback skip sorting, so the reloaded rows keep the
        // server's order.
        fragment.requestData(-1);
    }
}
