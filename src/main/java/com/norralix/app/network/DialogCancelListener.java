/*
 * Positive-button handler for the re-login dialog that does nothing itself; the AlertDialog closes
 * on any button press, so no login starts.
 */
package com.norralix.app.network;

import android.content.DialogInterface;

// 实现取消按钮的事件监听
class DialogCancelListener implements android.content.DialogInterface.OnClickListener{
    final ResponseParseRunnable owner;

    DialogCancelListener(ResponseParseRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
