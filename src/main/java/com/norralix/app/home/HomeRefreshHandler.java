/*
 * Controls the home pull-to-refresh. A pull is allowed only when the default check passes, the
 * grid pager is not mid-scroll and is not being dragged. A refresh reloads the banners, the board
 * lists and the visible news channel; when offline it shows a network error and ends the refresh
 * at once.
 */
package com.norralix.app.home;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class HomeRefreshHandler extends PtrDefaultHandler {
    final HomeFragment2 fragment;

    HomeRefreshHandler(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        boolean pageEnabled = fragment.isPageEnabled;
        // isPageEnabled is false while the grid pager's scroll state is 1. The non-short-circuit &
        // evaluates isDragging() even when an earlier term is already false.
        return super.checkCanDoRefresh(ptrFrameLayout, content, header) & pageEnabled & (!this.fragment.gridViewPager.isDragging());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (DeviceUtil.isHaveNet(fragment.getActivity())) {
            // Keys the header's last-update time by the fragment's class name.
            fragment.mPtrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
            fragment.requestBanners();
            // popularityBoardFragment must already exist here, while the three number fragments
            // below may be null and are then skipped.
            this.fragment.popularityBoardFragment.loadBestList();
            if (this.fragment.luckNumberFragment != null) {
                this.fragment.luckNumberFragment.loadData();
            }
            if (this.fragment.limitUpNumberFragment != null) {
                this.fragment.limitUpNumberFragment.loadData();
            }
            if (this.fragment.roseNumberFragment != null) {
                this.fragment.roseNumberFragment.loadData();
            }
            if (this.fragment.channelFragments.get(this.fragment.currentPage) != null) {
                ((InformationHomeFragment) this.fragment.channelFragments.get(this.fragment.currentPage)).reload(this.fragment.currentPage, this.fragment.channelNames.get(this.fragment.currentPage));
            }
            // This branch does not close the header itself; only the offline branch calls
            // refreshComplete.
            return;
        }
        ToastUtil.showShort(fragment.getString(R.string.network_error));
        // Ends the refresh so the header leaves its refreshing state when there is no network.
        this.fragment.mPtrLayout.refreshComplete();
    }
}
