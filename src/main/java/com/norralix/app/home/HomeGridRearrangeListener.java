/*
 * Moves a dragged module tile from one position to another in both the adapter and the fragment's
 * list, saves the adapter's order under "home_button", and re-enables dragging before the grid
 * redraws.
 */
package com.norralix.app.home;

import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.DraggableGridViewPager;

class HomeGridRearrangeListener implements DraggableGridViewPager.OnRearrangeListener {
    final HomeFragment fragment;

    HomeGridRearrangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRearrange(int fromPosition, int toPosition) {
        PlateInfo adapterItem = fragment.moduleAdapter.getItem(fromPosition);
        PlateInfo listItem = fragment.moduleItems.get(fromPosition);
        // Both lists are moved the same way so each index keeps pointing at the same tile; removal
        // comes first, so toPosition indexes the shortened list.
        this.fragment.moduleAdapter.removeItem(adapterItem);
        this.fragment.moduleItems.remove(listItem);
        this.fragment.moduleAdapter.addItem(adapterItem, toPosition);
        this.fragment.moduleItems.add(toPosition, listItem);
        this.fragment.homeButtonStore.setButtons(this.fragment.moduleAdapter.getItems());
        SPUtil.putObject("home_button", fragment.homeButtonStore);
        this.fragment.dragEnabled = true;
        this.fragment.moduleAdapter.notifyDataSetChanged();
    }
}
