/*
 * Starts a fresh load when the user pulls down. pageIndex is reset to -1, loadPage receives -1,
 * and pageIndex is left at 0, the same state as after the first load.
 */
package com.norralix.app.home.actioncentre;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class ActionCentreRefreshHandler extends PtrDefaultHandler {
    final ActionCentreActivity activity;

    ActionCentreRefreshHandler(ActionCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.pageIndex = -1;
        activity.loadPage(activity.pageIndex++);
    }
}
