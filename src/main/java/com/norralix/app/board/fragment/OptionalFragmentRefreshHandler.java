/*
 * Lets the pull-to-refresh gesture start only when the right list is scrolled to its top, then
 * reloads the current mode with sort index -1. History mode reloads for the fragment's date; live
 * mode first clears the selected header column.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.board.StockBoardUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OptionalFragmentRefreshHandler implements PtrHandler {

    final OptionalFragment2 fragment;

    OptionalFragmentRefreshHandler(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !fragment.rightContainerRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (fragment.isHistory) {
            fragment.loadHistory(fragment.date, -1);
        } else {
            //下拉刷新后不排序
            StockBoardUtil.updateColumnSelection(-1, fragment.columns, fragment.rightTitleAdapter);

            fragment.loadHotList(-1);
        }
    }
}
