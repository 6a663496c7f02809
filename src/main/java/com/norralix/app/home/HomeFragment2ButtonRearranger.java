package com.norralix.app.home;

import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.DraggableGridViewPager;

/**
 * Applies a drag-and-drop move in the button grid to both the adapter and homeButtons, then saves
 * the new order.
 */
class HomeFragment2ButtonRearranger implements DraggableGridViewPager.OnRearrangeListener {
    final HomeFragment2 fragment;

    HomeFragment2ButtonRearranger(HomeFragment2 paramHomeFragment2) {
        this.fragment = paramHomeFragment2;
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        // Both items are read at fromPosition before either list changes, because removing an item
        // shifts the later indices.
        PlateInfo localPlateInfo1 = fragment.homeButtonAdapter.getItem(fromPosition);
        PlateInfo localPlateInfo2 = fragment.homeButtons.get(fromPosition);
        this.fragment.homeButtonAdapter.removeItem(localPlateInfo1);
        this.fragment.homeButtons.remove(localPlateInfo2);
        this.fragment.homeButtonAdapter.addItem(localPlateInfo1, toPosition);
        this.fragment.homeButtons.add(toPosition, localPlateInfo2);
        // The saved order is taken from the adapter, not from homeButtons.
        this.fragment.homeButtonCache.setButtons(this.fragment.homeButtonAdapter.getItems());
        SPUtil.putObject("home_button", fragment.homeButtonCache);
        // Turns paging back on once the move is done.
        this.fragment.isPageEnabled = true;
        this.fragment.homeButtonAdapter.notifyDataSetChanged();
        StorageManager.getInstance().trackClickInfo("sy_bjansx", localPlateInfo1.getCode() + "_" + this.fragment.buildButtonKey());
    }
}
