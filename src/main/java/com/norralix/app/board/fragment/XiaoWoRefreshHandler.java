/*
 * Pull-to-refresh handler for XiaoWoFragment2 that refuses every pull. Because no refresh can
 * begin, onRefreshBegin has nothing to do.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class XiaoWoRefreshHandler implements PtrHandler {
    final XiaoWoFragment2 owner;

    XiaoWoRefreshHandler(XiaoWoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
