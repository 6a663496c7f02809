/*
 * Pull-to-refresh handler for the guess activity that resets its presenter's paging and reloads
 * data when a refresh begins.
 */
package com.norralix.app.mvp.View.ViewImpl;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class IndexGuessRefreshHandler extends PtrDefaultHandler {
    final IndexGuessActivity activity;

    IndexGuessRefreshHandler(IndexGuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Page is reset before loadData so the reload starts from page 0 and not from the page
        // last reached.
        activity.presenter.page = 0;
        activity.presenter.loadData();
    }
}
