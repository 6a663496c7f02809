/*
 * Lets pull-to-refresh start only when the list is scrolled to its top, then reloads the current
 * list type from page 1.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AtListRefreshHandler implements PtrHandler {

    final InteractAtListActivity activity;

    AtListRefreshHandler(InteractAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false once no content lies above the visible rows.
        return !activity.recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadPage(activity.listType, 1);
    }
}
