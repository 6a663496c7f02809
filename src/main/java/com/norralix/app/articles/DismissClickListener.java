/*
 * Click handler that dismisses the dialog it was built with, used for that dialog's cancel view.
 */
package com.norralix.app.articles;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BottomListDialog dialog;

    DismissClickListener(BottomListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
