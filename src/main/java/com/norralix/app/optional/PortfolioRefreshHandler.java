/*
 * Connects pull-to-refresh to the portfolio list. A pull is only accepted while the right list is
 * at its top, and a refresh clears any column sort before requesting the data again.
 */
package com.norralix.app.optional;

import android.view.View;

import com.norralix.app.board.StockBoardUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PortfolioRefreshHandler implements PtrHandler {
    final PortfolioFragment fragment;

    PortfolioRefreshHandler(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is true when the list can still move up, i.e. it is not at its
        // top; a pull is allowed only when that is false.
        return !this.fragment.rightContainerRecyclerView.canScrollVertically(-1) ? true : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        StockBoardUtil.updateColumnSelection(-1, this.fragment.columns, this.fragment.titleAdapter);
        // currentSortColumn is reset here as well so later sort taps start from no selected
        // column.
        this.fragment.currentSortColumn = -1;
        this.fragment.requestOptionalData(-1);
    }
}
