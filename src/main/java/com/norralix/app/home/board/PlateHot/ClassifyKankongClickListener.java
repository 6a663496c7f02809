/*
 * Click handler for one sort column header: toggles the sort on sort slot 4 using plate mood entry
 * 1, then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class ClassifyKankongClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    ClassifyKankongClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Slot 4 and mood entry 1 must match the pair that resortVisible uses for slot 4.
        fragment.sortPlates(4, 1, true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_看空");
    }

}
