/*
 * Closes the held AlertDialog on any click of the view it is set on.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final CreditsShopFragment fragment;
	final AlertDialog dialog;
	
	DialogDismissClickListener(CreditsShopFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
