package com.norralix.app.stockdetail;

/**
 * Posted on the fragment's handler by FullscreenClickListener.
 */
class DelayedFullscreenRunnable implements Runnable {

	final FullscreenClickListener clickListener;

	DelayedFullscreenRunnable(FullscreenClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.fragment.openKChartActivity();
	}
}
