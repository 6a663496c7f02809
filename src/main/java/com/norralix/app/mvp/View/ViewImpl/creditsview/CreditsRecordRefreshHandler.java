/*
 * Restarts paging on pull to refresh. page goes back to 0, records are requested, and load more is
 * re-enabled. loading is set to true, so the record callback clears the old rows when the first
 * page's reply arrives.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class CreditsRecordRefreshHandler extends PtrDefaultHandler {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsRecordFragment fragment;

    CreditsRecordRefreshHandler(CreditsRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 0;
        fragment.loadRecords();
        fragment.adapter.setEnableLoadMore(true);
        fragment.loading = true;
    }
}
