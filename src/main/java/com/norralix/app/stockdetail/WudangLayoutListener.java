/*
 * One-shot layout listener: on the first global layout of the sell list, it unregisters itself and
 * queues a ChartSizeRunnable on the UI thread, keeping the settle value for that runnable.
 */
package com.norralix.app.stockdetail;

import android.view.ViewTreeObserver;

class WudangLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NineGearFragment wudangFragment;
    final float settle;

    WudangLayoutListener(NineGearFragment wudangFragment, float settle) {
        this.wudangFragment = wudangFragment;
        this.settle = settle;
    }

    @Override
    public void onGlobalLayout() {

        wudangFragment.sellListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        //原生方法,会多次回调
        if (wudangFragment.getActivity() != null) {
            wudangFragment.getActivity().runOnUiThread(new ChartSizeRunnable(this));
        }
    }
}
