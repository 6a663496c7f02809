/*
 * Click handler for a banner page. It reports the banner at the fragment's current position, not
 * the clicked view's position.
 */
package com.norralix.app.home.circle;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final CycleViewPager.CyclePagerAdapter adapter;
    ItemClickListener(CycleViewPager.CyclePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Looping lists have a padding page at index 0, so page p maps to banner p-1; the position
        // passed on is still the pager index.
        if (adapter.owner.isLooping) {
            adapter.owner.listener.onBannerClick(adapter.owner.banners.get(adapter.owner.currentPosition - 1), adapter.owner
                    .currentPosition, adapter.owner.bannerType);
        }else {
            // Clamps the position to the last banner index before the lookup.
            if (adapter.owner.currentPosition>adapter.owner.banners.size()-1){
                adapter.owner.currentPosition=adapter.owner.banners.size()-1;
            }
            adapter.owner.listener.onBannerClick(adapter.owner.banners.get(adapter.owner.currentPosition),adapter.owner.currentPosition,adapter.owner.bannerType);
        }

    }
}
