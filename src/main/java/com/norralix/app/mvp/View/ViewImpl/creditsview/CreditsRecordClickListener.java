/*
 * Forwards each click that gets through butterknife's debouncing to the record fragment's onClick,
 * so rapid repeat taps on a bound view run the handler once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsRecordClickListener extends DebouncingOnClickListener {
	final CreditsRecordFragment_ViewBinding binding;
	final CreditsRecordFragment fragment;
	
	CreditsRecordClickListener(CreditsRecordFragment_ViewBinding binding, CreditsRecordFragment fragment) {
		super();
		this.binding = binding;
		this.fragment = fragment;
	}
	
	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
