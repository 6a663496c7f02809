/*
 * Handles callbacks from the MiPush SDK. Pass-through, arrival and click callbacks record the
 * latest topic or alias. A click also clears the app's push notifications and opens the app.
 * Successful command results update the stored registration id, alias, account, topic or
 * accept-time window. Only the registration id goes further: onReceiveRegisterResult pairs it with
 * mBussId and gives it to the IM SDK as the offline push token.
 */
package com.norralix.app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.main.MainActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = MiPushMessageReceiver.class.getSimpleName();
    /**
     * Business id sent with the registration id in the offline push token.
     */
    private long mBussId = 418;
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The topic takes precedence. The alias is recorded only when message.getTopic() is empty and
        // message.getAlias() is not.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // Clears this app's push notifications before launching, so the tapped one does not
        // linger.
        MiPushClient.clearNotification(BaseApplication.getAppContext());

        Intent intent;
        // Both branches carry the same extra, and both add NEW_TASK because they start from a
        // receiver context, not an activity.
        if (AppEnvironment.isAppInstalled(BaseApplication.packageName)) {
            intent = new Intent(BaseApplication.getAppContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = BaseApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(BaseApplication.packageName);
            if (intent == null) intent = new Intent(BaseApplication.getAppContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent.putExtra("param_item_action", "8");
        // Started from the receiver's context, which is why both intents carry NEW_TASK.
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();

        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The arguments list may be null or short, so each argument falls back to null. For
        // example, a list of one element gives cmdArg1 that element and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // Commands are matched by exact string, and unmatched commands are ignored. Each field
        // changes only when message.getResultCode() is 0.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // The unset commands also store their argument, so mAlias, mAccount and mTopic hold
            // whatever value the last successful set or unset named.
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The accept-time window takes its start and end from the first two arguments; either
            // may be null if the list is short.
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
            // The token is registered only on result code 0. The null callback means the outcome
            // of setOfflinePushToken is not observed here.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg;
                TIMOfflinePushToken token = new TIMOfflinePushToken(mBussId, mRegId);
                TIMManager.getInstance().setOfflinePushToken(token, null);
            }
        }

    }

    /**
     * Formats the current time as month-day plus a 12-hour clock time with no AM/PM marker, in the
     * device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}
