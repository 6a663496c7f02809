/*
 * Lets a pull-to-refresh start only when rightRecycler is at its top. It then clears the column
 * selection and reloads the board that matches paramType.
 */
package com.norralix.app.board;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullToRefreshHandler implements PtrHandler {

    final SimpleBroadActivity activity;

    PullToRefreshHandler(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !activity.rightRecycler.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        StockBoardUtil.updateColumnSelection(-1, activity.columns, activity.rightTitleAdapter);
        activity.selectedColumn = -1;
        // paramType must be non-null. A value that matches neither string starts no load.
        if (activity.paramType.equals("zhongqian")) {
            activity.loadZhongqianBoard();
        }
        if (activity.paramType.equals("zhangting")) {
            activity.loadZhangtingBoard();
        }
    }
}
