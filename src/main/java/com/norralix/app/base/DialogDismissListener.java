/*
 * Click handler that only dismisses the dialog passed to its constructor, so this button closes
 * the prompt without starting any other screen or intent.
 */
package com.norralix.app.base;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消拨打电话
 */
class DialogDismissListener implements View.OnClickListener {
    final JavaScriptInterface jsInterface;
    final AlertDialog dialog;

    DialogDismissListener(JavaScriptInterface jsInterface, AlertDialog dialog) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
