/*
 * Click handler for one sort column header: toggles the sort on sort slot 3 using plate mood entry
 * 4, then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class ClassifyGuanwangClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    ClassifyGuanwangClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Slot 3 and mood entry 4 must match the pair that resortVisible uses for slot 3.
        fragment.sortPlates(3, 4, true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_观望");
    }

}
