/*
 * Drives pull-to-refresh on the shares detail screen. A pull is allowed only when the list is
 * scrolled fully to the top. Starting a refresh spins the refresh button, reloads the board list
 * and plate boards, and resets the page dots to the first page.
 */
package com.norralix.app.home.board;

import android.view.View;

import com.norralix.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final SharesDetailActivity activity;

    RefreshHandler(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the first row is visible and its top is not above the
        // list's top padding. An empty list has no child at 0, so it cannot start a refresh.
        return activity.listView.getFirstVisiblePosition() <= 0 && activity.listView.getFirstVisiblePosition() == 0 &&
                activity.listView.getChildAt(0) != null && activity.listView.getChildAt(0).getTop() >= activity.listView.getPaddingTop();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The rotation is attached to the button before it starts; the index and board callbacks
        // cancel it when their responses arrive.
        activity.refreshButton.startAnimation(activity.rotateAnimation);
        activity.rotateAnimation.start();
        // Reloads the board list and the plate boards for this screen's plateId and plantType.
        activity.requestBoardList();
        activity.loadBoards(activity.plateId, activity.plantType);

        // Marks the first dot as selected and gives the second dot the theme-resolved resource.
        activity.firstDot.setImageResource(R.drawable.yuandian_selected);
        activity.secondDot.setImageDrawable(activity.getResources().getDrawable(activity.dotResource.resourceId));
    }
}
