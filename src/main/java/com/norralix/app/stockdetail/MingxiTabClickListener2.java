/*
 * Click handler for the second tab: it recolors the tab strip for index 1, then switches the tab
 * host to the same index so strip and content stay in step.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class MingxiTabClickListener2 implements View.OnClickListener {

	final TimeFragment fragment;


	MingxiTabClickListener2(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TextView tab = (TextView) v;
		fragment.selectTab(1, fragment.tabHolders);
		fragment.tabHost.setCurrentTab(1);
	}
}
