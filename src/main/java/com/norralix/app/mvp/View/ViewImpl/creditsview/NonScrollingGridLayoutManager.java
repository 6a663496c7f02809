/*
 * Grid layout manager for the shop fragment. Because canScrollVertically returns false, the
 * RecyclerView using it does not scroll vertically in response to its own drags or flings.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollingGridLayoutManager extends GridLayoutManager {
	final CreditsShopFragment fragment;
	
	NonScrollingGridLayoutManager(CreditsShopFragment fragment, Context context, int spanCount) {
		super(context, spanCount);
		this.fragment = fragment;
	}
	
	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
