/*
 * Routes clicks on the shop fragment's bound views to its onClick. Butterknife's debouncing drops
 * repeat taps that arrive before the first one has been handled.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsShopClickListener extends DebouncingOnClickListener {
	final CreditsShopFragment_ViewBinding binding;
	final CreditsShopFragment fragment;
	
	CreditsShopClickListener(CreditsShopFragment_ViewBinding binding, CreditsShopFragment fragment) {
		super();
		this.binding = binding;
		this.fragment = fragment;
	}
	
	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
