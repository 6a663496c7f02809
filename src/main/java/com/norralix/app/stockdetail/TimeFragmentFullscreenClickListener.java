package com.norralix.app.stockdetail;

import android.view.View;

class TimeFragmentFullscreenClickListener implements View.OnClickListener {

	final TimeFragment fragment;

	TimeFragmentFullscreenClickListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// The chart opens 200 ms after the click, not inside it.
		fragment.handler.postDelayed(new DelayedFullscreenRunnable(this), 200);
	}
}
