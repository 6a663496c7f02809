/*
 * Click handler that asks the given PlateHotFragment to sort its plates by increase, passing true,
 * and then logs the click.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class IncreaseSortListener implements View.OnClickListener {
    final PlateHotFragment fragment;

    IncreaseSortListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sortPlatesByIncrease(true);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "热点榜单_涨跌幅");
    }
}
