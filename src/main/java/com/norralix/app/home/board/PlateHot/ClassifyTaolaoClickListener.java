/*
 * Click handler for one sort column header: toggles the sort on sort slot 5 using plate mood entry
 * 3, then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class ClassifyTaolaoClickListener implements View.OnClickListener {

    final PlateHotFragment fragment;

    ClassifyTaolaoClickListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Slot 5 and mood entry 3 must match the pair that resortVisible uses for slot 5.
        fragment.sortPlates(5, 3, true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_套牢");
    }

}
