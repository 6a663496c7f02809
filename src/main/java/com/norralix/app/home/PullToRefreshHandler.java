/*
 * Decides when the home screen may be pulled to refresh and, when a refresh starts, reloads each
 * section: banners, the popularity board, the luck-number and limit-up sections when present, and
 * the currently selected news channel.
 */
package com.norralix.app.home;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullToRefreshHandler extends PtrDefaultHandler {
    final HomeFragment fragment;

    PullToRefreshHandler(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The non-short-circuit & still runs the default check, but refresh is allowed only when
        // the fragment permits dragging and the module grid is not mid-drag.
        boolean canRefresh = fragment.dragEnabled & super.checkCanDoRefresh(frame, content, header);
        return canRefresh & !fragment.gridPager.isDragging();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout mPtrLayout) {
        // Without a network it shows an error and calls refreshComplete() on the layout before
        // returning, so no load starts.
        if (!DeviceUtil.isHaveNet(fragment.getActivity())) {
            ToastUtil.showShort(fragment.getString(R.string.network_error));
            fragment.mPtrLayout.refreshComplete();
            return;
        }
        // Keying the last-update time by class name gives this screen its own stored refresh time.
        fragment.mPtrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
        fragment.loadBanners();
        fragment.popularityBoardFragment.loadBestList();
        if (fragment.luckNumberFragment != null)
            fragment.luckNumberFragment.loadData();
        if (fragment.limitUpFragment != null)
            fragment.limitUpFragment.loadData();
        // selectedChannel, kept by the page listener, picks which channel fragment reloads; a null
        // entry is skipped.
        if (fragment.channelFragments.get(fragment.selectedChannel) != null) {
            ((InformationHomeFragment) fragment.channelFragments.get(fragment.selectedChannel)).reload(fragment.selectedChannel, fragment.channelNames.get(fragment.selectedChannel));
        }
    }

}
