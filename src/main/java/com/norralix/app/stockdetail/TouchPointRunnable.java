/*
 * Delayed task that puts the chart's touch point at the fragment's recorded touch-down
 * coordinates.
 */
package com.norralix.app.stockdetail;

class TouchPointRunnable implements Runnable {

	final TimeFragment fragment;

	TouchPointRunnable(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.timesView.setTouchpoint(fragment.touchDownX, fragment.touchDownY);
	}
}
