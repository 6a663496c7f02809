/*
 * Turns incoming chat messages into system notifications while the app is in the background. A
 * single eager instance registers itself with ChatConfigHelper, and update passes each message to
 * showNotification. showNotification filters the message, builds a notification that opens
 * MainActivity, and sets sound and vibration from a stored message config. Every chat notification
 * is posted under the same id, -1. So each new one replaces the last, and cancelAllNotifications
 * removes it. cancelNoticeNotification targets id 1 instead.
 */
package com.norralix.app.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.chat.tencentim.event.ChatConfigHelper;
import com.norralix.app.chat.tencentim.model.ChatMessage;
import com.norralix.app.chat.tencentim.model.MessageConverter;
import com.norralix.app.chat.tencentim.model.SystemConversationItem;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.MessageConfigResult;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.Foreground;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class ChatNotificationManager implements Observer {

    private final static String TAG = ChatNotificationManager.class.getSimpleName();

    private static int unreadCount = 0;
    private final int mMessageType;
    private Context mContext;

    /**
     * Created when the class loads; the constructor registers it with the current
     * ChatConfigHelper, so messages are observed even before getInstance is first called.
     */
    private static ChatNotificationManager instance = new ChatNotificationManager();

    private ChatNotificationManager() {
        mMessageType = 0;
        ChatConfigHelper.getInstance().addObserver(this);
    }

    public static ChatNotificationManager getInstance() {
        // A logout replaces the message helper, so the next login observes the current one.
        ChatConfigHelper.getInstance().addObserver(instance);
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored, as is a null payload. Otherwise the
        // payload is cast to TIMMessage.
        if (observable instanceof ChatConfigHelper) {
            TIMMessage message = (TIMMessage) data;
            if (message != null) {
                showNotification(message);
            }
        }
    }

    private void showNotification(TIMMessage message) {
        // Read before filtering. A null result (nothing stored) does not block the notification;
        // it only skips the accept check and the sound and vibration settings below.
        MessageConfigResult messageConfigResult = SPUtil.getObject("key_store_message_config", MessageConfigResult.class);
        // A notification is only shown when all of these hold: the app is not in the foreground,
        // the conversation is a group or one-to-one chat, the message was not sent by this user,
        // the receive option is not ReceiveNotNotify, and the converted item is not a
        // SystemConversationItem.
        if (message != null && !Foreground.get().isForeground() && (message.getConversation().getType() == TIMConversationType.Group || message.getConversation().getType() == TIMConversationType.C2C) && !message.isSelf() &&
                message.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify && !(MessageConverter.convert(message) instanceof SystemConversationItem)) {
            // An acceptMsg of 0 in the stored config suppresses every chat notification.
            if (messageConfigResult != null && messageConfigResult.getAcceptMsg() == 0) return;
            // Group messages pass only when the peer id starts with "@TGS#"; any other group peer
            // is dropped here.
            if (message.getConversation().getType() == TIMConversationType.Group && !message.getConversation().getPeer().startsWith("@TGS#"))
                return;
            // The message is converted a second time; a null item ends the method without a
            // notification.
            ChatMessage messageItem = MessageConverter.convert(message);
            if (messageItem != null) {
                mContext = AppEnvironment.getInstance().getContext();
                String title = messageItem.getTitle();
                String content = messageItem.getContent();
                NotificationManager barManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent;
                // When isAppInstalled is true, an explicit MainActivity intent with no flags is
                // used. Otherwise the package's launch intent is used, falling back to
                // MainActivity, with NEW_TASK and RESET_TASK_IF_NEEDED set.
                if (AppEnvironment.isAppInstalled(BaseApplication.packageName)) {
                    intent = new Intent(mContext, MainActivity.class);
                } else {
                    intent = mContext.getPackageManager().getLaunchIntentForPackage(BaseApplication.packageName);
                    if (intent == null) intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
                // MiPushMessageReceiver puts the same extra on a tapped push, so both entry points
                // hand MainActivity the same action value.
                intent.putExtra("param_item_action", "8");
                // Request code 0 with FLAG_CANCEL_CURRENT means each new notification cancels the
                // previous PendingIntent, so only the newest intent stays valid.
                PendingIntent mainIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(AppEnvironment.getInstance().getContext());
                builder.setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(mainIntent)
                        .setTicker(title + ":" + content)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon_receiver);
                // Sound depends on getMuteNotifications. A value of 2 always sets sound and
                // vibration. A value of 1 sets them only inside the daytime window below. Any
                // other value removes them.
                if (messageConfigResult != null) {
                    if (messageConfigResult.getMuteNotifications() == 2) { // 接收消息并声音来电
                        // 收消息且震动
                        GeTuiManager.getInstance().setSoundAndVibrate(builder, messageConfigResult);
                    } else if (messageConfigResult.getMuteNotifications() == 1) { // 勿扰模式
                        // The window runs from 07:30 to 22:45 on today's date, both ends
                        // inclusive, so it never spans midnight. For example, a message at 12:00
                        // falls inside and rings. One at 23:10 is after pmTime and is silent.
                        long nowTime = System.currentTimeMillis();
                        String date = TimeUtil.formatStr(nowTime, TimeUtil.PATTERN4);
                        long amTime = TimeUtil.getStringToLong(TimeUtil.PATTERN5, date + " 07:30");
                        long pmTime = TimeUtil.getStringToLong(TimeUtil.PATTERN5, date + " 22:45");
                        if (nowTime >= amTime && nowTime <= pmTime) {
                            GeTuiManager.getInstance().setSoundAndVibrate(builder, messageConfigResult);
                        } else {
                            GeTuiManager.getInstance().cancelSoundAndVibrate(builder);
                        }
                    } else {  // 只接受消息
                        GeTuiManager.getInstance().cancelSoundAndVibrate(builder);
                    }
                }

                Notification notification = builder.build();

                // Auto-cancel removes the notification once the user taps it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                // The fixed id -1 makes each chat notification replace the previous one instead of
                // stacking.
                barManager.notify(-1, notification);
            }
        }
    }

    public static void resetUnreadCount() {
        unreadCount = 0;
    }

    /**
     * 取消通知
     */
    public void cancelAllNotifications() {
        NotificationManager barManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels id -1, the only id showNotification posts under.
        barManager.cancel(-1);
    }

    /**
     * 取消公告通知
     */
    public void cancelNoticeNotification() {
        NotificationManager barManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is not the id chat notifications use, so this leaves them in place.
        barManager.cancel(1);
    }
}
