/*
 * Relays touch-down and touch-up on the detail list to the parent fragment: touch-down calls
 * notifyParentKChart and touch-up calls refreshParent.
 */
package com.norralix.app.stockdetail;

import android.util.Log;

import com.norralix.app.widget.TimeDetailPullToRefreshLayoutView;

class DetailTouchDownListener implements TimeDetailPullToRefreshLayoutView.OnTouchDownListener {
    final TimeDetailFragment fragment;

    DetailTouchDownListener(TimeDetailFragment timeDetailFragment) {
        fragment= timeDetailFragment;
    }

    @Override
    public void onTouchDown() {
        // Both calls are made only when the parent fragment is a TimeFragment; under any other
        // parent, touches do nothing here apart from the check.
        if (fragment.getParentFragment() instanceof TimeFragment) {
            TimeFragment timeFragment = ((TimeFragment) fragment.getParentFragment());
            timeFragment.notifyParentKChart();
            Log.i("明细测试", "关闭父界面下拉刷新");
        }
    }

    @Override
    public void onTouchUp() {
        if (fragment.getParentFragment() instanceof TimeFragment) {
            TimeFragment timeFragment = ((TimeFragment) fragment.getParentFragment());
            timeFragment.refreshParent();
            Log.i("明细测试", "开启父界面下拉刷新");
        }
    }
}
