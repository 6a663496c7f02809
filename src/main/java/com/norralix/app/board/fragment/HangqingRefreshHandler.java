/*
 * Connects the pull-to-refresh layout to hangqingFragment. A pull is allowed only while the
 * right-hand list is at its top, and starting a refresh reloads page 1 through refreshData.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HangqingRefreshHandler implements PtrHandler {
    final hangqingFragment owner;

    HangqingRefreshHandler(hangqingFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !owner.rightContainerRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.refreshData();
    }
}
