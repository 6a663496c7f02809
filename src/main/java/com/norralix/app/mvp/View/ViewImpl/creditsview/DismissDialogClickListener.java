/*
 * Closes the AlertDialog passed in when the view it is set on is clicked. The click has no other
 * effect on the dialog or the fragment.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;
    final AlertDialog dialog;

    DismissDialogClickListener(CreditsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
