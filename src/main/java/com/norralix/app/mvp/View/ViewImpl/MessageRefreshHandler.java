package com.norralix.app.mvp.View.ViewImpl;


import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class MessageRefreshHandler extends PtrDefaultHandler {
    final MessageActivityImp activity;

    MessageRefreshHandler(MessageActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The update-time key is set when the reload starts, not when it finishes.
        activity.refreshLayout.setLastUpdateTimeKey(activity.getClass().getName());
        activity.presenter.loadData();
    }
}
