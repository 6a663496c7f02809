/*
 * Opens the shop detail screen when a shop grid item is tapped. The item's id, price and title go
 * in as arguments, and on newer platforms the product image animates across to the detail screen.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.storage.StorageManager;

class CreditsShopItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final CreditsShopFragment fragment;
	
	CreditsShopItemClickListener(CreditsShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		
		// The single shared detail instance starts only when it is neither visible nor added and
		// the shop fragment's shown flag is set. Clearing the flag makes further taps do nothing
		// until something sets it true again.
		if (!fragment.shopDetailFragment.isVisible() && !fragment.shopDetailFragment.isAdded() && fragment.shown) {
			fragment.shown = false;
			Bundle bundle = new Bundle();
			// All three values are read from the adapter's data at the tapped position, so
			// position must index that list.
			bundle.putInt("id", fragment.shopAdapter.getData().get(position).getId());
			bundle.putInt("price", fragment.shopAdapter.getData().get(position).getPrice());
			bundle.putString("shopName", fragment.shopAdapter.getData().get(position).getTitle());
			StorageManager.getInstance().trackClick("wbrw_sp");
			fragment.shopDetailFragment.setArguments(bundle);
			// Shared element transition for the product image
			if (Build.VERSION.SDK_INT > 21) {
				fragment.setExitTransition(new Fade());
				fragment.shopDetailFragment.setEnterTransition(new Fade());
				fragment.shopDetailFragment.setSharedElementReturnTransition(new DetailTransition());
				fragment.shopDetailFragment.setSharedElementEnterTransition(new DetailTransition());
				// The iv_product view inside the tapped row becomes the shared element, under the
				// name image_transition.
				fragment.extraTransaction().addSharedElement(view.findViewById(R.id.iv_product), "image_transition").start(fragment.shopDetailFragment);
			} else {
				fragment.start(fragment.shopDetailFragment);
			}
		}
	}
}
