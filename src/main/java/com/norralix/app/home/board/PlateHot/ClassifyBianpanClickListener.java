/*
 * Click handler for one sort column header: toggles the sort on sort slot 1 using plate mood entry
 * 2, then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class ClassifyBianpanClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    ClassifyBianpanClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Slot 1 and mood entry 2 must match the pair that resortVisible uses for slot 1.
        fragment.sortPlates(1, 2, true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_变盘");
    }

}
