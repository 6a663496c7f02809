/*
 * Pull-to-refresh handler for OptionalFragment: a refresh may start only when the right list
 * cannot scroll further up. It clears the selected header and reloads the user's stock list with
 * sort index -1.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.board.StockBoardUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OptionalRefreshHandler implements PtrHandler {

    final OptionalFragment fragment;

    OptionalRefreshHandler(OptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !fragment.rightContainerRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新后不排序
        StockBoardUtil.updateColumnSelection(-1, fragment.columns, fragment.rightTitleAdapter);

        fragment.loadStockList(fragment.userId, -1);
    }
}
