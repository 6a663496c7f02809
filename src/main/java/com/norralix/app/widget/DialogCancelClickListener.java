/*
 * Click listener that dismisses the AlertDialog it was built with; it also stores the
 * PurchaseBottomView but does not read it when clicked.
 */
package com.norralix.app.widget;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final PurchaseBottomView view;
    final AlertDialog dialog;

    DialogCancelClickListener(PurchaseBottomView view, AlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
