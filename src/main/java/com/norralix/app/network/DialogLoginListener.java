/*
 * Negative-button handler for the re-login dialog built in ResponseParseRunnable; it opens
 * QuickloginActivity from the activity of the request whose response raised the dialog.
 */
package com.norralix.app.network;

import android.content.DialogInterface;
import android.content.Intent;

import com.norralix.app.activity.QuickloginActivity;

//实现登陆按钮的事件监听
class DialogLoginListener implements android.content.DialogInterface.OnClickListener{
    final ResponseParseRunnable owner;

    DialogLoginListener(ResponseParseRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(owner.task.activity, QuickloginActivity.class);
        owner.task.activity.startActivity(intent);
    }
}
