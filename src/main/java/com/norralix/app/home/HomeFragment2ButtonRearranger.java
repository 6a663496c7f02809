/*
 * Applies a drag-rearrange on HomeFragment2's button grid to both the adapter and the fragment's
 * own button list, saves the new order and records the move for tracking.
 */
package com.norralix.app.home;

import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.DraggableGridViewPager;

class HomeFragment2ButtonRearranger implements DraggableGridViewPager.OnRearrangeListener {
    final HomeFragment2 fragment;

    HomeFragment2ButtonRearranger(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        PlateInfo adapterItem = fragment.homeButtonAdapter.getItem(fromPosition);
        PlateInfo listItem = fragment.homeButtons.get(fromPosition);
        // Removing before inserting means toPosition indexes the shortened list: for [A,B,C,D]
        // moved from 0 to 2 the result is [B,C,A,D].
        this.fragment.homeButtonAdapter.removeItem(adapterItem);
        this.fragment.homeButtons.remove(listItem);
        this.fragment.homeButtonAdapter.addItem(adapterItem, toPosition);
        this.fragment.homeButtons.add(toPosition, listItem);
        // The adapter's order is the one saved under "home_button".
        this.fragment.homeButtonCache.setButtons(this.fragment.homeButtonAdapter.getItems());
        SPUtil.putObject("home_button", fragment.homeButtonCache);
        this.fragment.isPageEnabled = true;
        this.fragment.homeButtonAdapter.notifyDataSetChanged();
        StorageManager.getInstance().trackClickInfo("sy_bjansx", adapterItem.getCode() + "_" + this.fragment.buildButtonKey());
    }
}
