/*
 * Lets pull-to-refresh start only when the right table is scrolled to its top, then refetches
 * through loadData2, which skips loadData's once-only check.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class StockBoardPtrHandler extends PtrDefaultHandler {
    final StockBoardFragment2 outer;

    StockBoardPtrHandler(StockBoardFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View
            header) {
        return !outer.rightContainerRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        outer.loadData2();
    }
}
