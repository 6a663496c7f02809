// Stand-in for Xiaomi push: the receiver the app extends; it hands each broadcast of the push client to the call
// the app overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "command_message";
    static final String EXTRA_REGISTER = "register_result";

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command == null) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_REGISTER, false)) {
            onReceiveRegisterResult(context, command);
        }
        // Only command broadcasts come through here, so this stub never calls the message
        // callbacks below, unlike Xiaomi push, which hands them pushed messages.
        onCommandResult(context, command);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
