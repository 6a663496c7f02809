/*
 * Deferred task that calls ClostPoint on the fragment's chart when the handler runs it.
 */
package com.norralix.app.stockdetail;

class ClosePointRunnable3 implements Runnable {

	final TimeFragment fragment;

	ClosePointRunnable3(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.timesView.ClostPoint();
	}
}
