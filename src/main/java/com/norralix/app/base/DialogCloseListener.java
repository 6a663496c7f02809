/*
 * Click handler for a dialog button that only dismisses the dialog it was given, so the user stays
 * on the current page and no other app is opened.
 */
package com.norralix.app.base;

import android.app.AlertDialog;
import android.view.View;

/**
 * 不跳转 QQ，关闭对话框
 */
class DialogCloseListener implements View.OnClickListener {
    final JavaScriptInterface jsInterface;
    final AlertDialog dialog;

    DialogCloseListener(JavaScriptInterface jsInterface, AlertDialog dialog) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
