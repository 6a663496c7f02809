/*
 * Runs openKChartActivity on the fragment that belongs to the click listener, reached through the
 * listener's fragment field when the handler fires.
 */
package com.norralix.app.stockdetail;

/**
 * Posted on the fragment's handler by TimeFragmentFullscreenClickListener.
 */
class DelayedFullscreenRunnable implements Runnable {

	final TimeFragmentFullscreenClickListener clickListener;

	DelayedFullscreenRunnable(TimeFragmentFullscreenClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.fragment.openKChartActivity();
	}
}
