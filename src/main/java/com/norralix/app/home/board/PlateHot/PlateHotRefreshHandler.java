/*
 * Guards pull-to-refresh on the plate screen. A pull may start only when the fragment's
 * rightRecycler is at its top, and a started refresh either ends at once without a network or
 * passes to fragment.refresh().
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PlateHotRefreshHandler implements PtrHandler {
    final PlateHotFragment fragment;

    PlateHotRefreshHandler(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only at the top, so a pull made lower down scrolls the
        // list instead of refreshing.
        return !fragment.rightRecycler.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!DeviceUtil.isHaveNet(fragment.getActivity())) {
            ToastUtil.showShort(fragment.getString(R.string.network_error));
            // The indicator is closed here because no request is sent that could later call
            // refreshComplete.
            fragment.refreshLayout.refreshComplete();
            return;
        }
        fragment.refresh();

    }
}
