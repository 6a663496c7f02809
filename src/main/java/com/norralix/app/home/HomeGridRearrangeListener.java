package com.norralix.app.home;

import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.DraggableGridViewPager;

/**
 * Applies a grid move to both moduleAdapter and moduleItems, then saves the adapter's order under
 * "home_button".
 */
class HomeGridRearrangeListener implements DraggableGridViewPager.OnRearrangeListener {
    final HomeFragment fragment;

    HomeGridRearrangeListener(HomeFragment paramHomeFragment) {
        this.fragment = paramHomeFragment;
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        // Both items are read at fromPosition before either list changes, because removal shifts
        // the later indices.
        PlateInfo localPlateInfo1 = fragment.moduleAdapter.getItem(fromPosition);
        PlateInfo localPlateInfo2 = fragment.moduleItems.get(fromPosition);
        this.fragment.moduleAdapter.removeItem(localPlateInfo1);
        this.fragment.moduleItems.remove(localPlateInfo2);
        this.fragment.moduleAdapter.addItem(localPlateInfo1, toPosition);
        this.fragment.moduleItems.add(toPosition, localPlateInfo2);
        this.fragment.homeButtonStore.setButtons(this.fragment.moduleAdapter.getItems());
        SPUtil.putObject("home_button", fragment.homeButtonStore);
        // Turns dragEnabled back on so pull-to-refresh works again after the drop.
        this.fragment.dragEnabled = true;
        this.fragment.moduleAdapter.notifyDataSetChanged();
    }
}
