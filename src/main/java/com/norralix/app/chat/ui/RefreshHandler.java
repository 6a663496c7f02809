/*
 * Connects pull-to-refresh on InteractLikeListActivity to its data loading. A pull is allowed only
 * when the list is scrolled to its top, and each refresh reloads the first page of the current
 * list type and requests the latest message.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    /**
     * 拥有activity的引用
     */
    final InteractLikeListActivity activity;

    RefreshHandler(InteractLikeListActivity activity) {
        this.activity = activity;
    }

    /**
     * canScrollVertically(-1) is false only when the list cannot move further up, so the pull
     * starts a refresh only from the top; otherwise the drag scrolls the list.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View view, View view1) {
        //如果有RecycleView，需要此处添加后，下拉才会出现
        return !activity.recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A refresh reloads page 1 of the current list type and also calls loadLatestMessage.
        activity.loadPage(activity.listType, 1);
        activity.loadLatestMessage();
    }
}
