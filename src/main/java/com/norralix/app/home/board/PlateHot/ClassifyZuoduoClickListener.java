/*
 * Click handler for one sort column header: toggles the sort on sort slot 2 using plate mood entry
 * 0, then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class ClassifyZuoduoClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    ClassifyZuoduoClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Slot 2 and mood entry 0 must match the pair that resortVisible uses for slot 2.
        fragment.sortPlates(2, 0, true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_做多");
    }

}
