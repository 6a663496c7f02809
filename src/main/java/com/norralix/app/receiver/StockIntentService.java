/*
 * Receives messages from the push SDK service and turns each data payload into a system
 * notification. onReceiveMessageData parses the JSON payload into a NotificationMessage and stores
 * it in preferences. It then builds the tap intent and a RemoteViews layout, applies the saved
 * sound and vibration config, posts the notification and broadcasts it inside the app. The fields
 * notificationId, pushItem, notification and remoteViews are overwritten for each message and read
 * by broadcastPushReceived, so that call must come after the notification is built. The other
 * callbacks only log.
 */
package com.norralix.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.main.MainActivity;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.network.mode.response.MessageConfigResult;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.Random;

public class StockIntentService extends GTIntentService {


    /**
     * Random id per message, used both as the notification id and as the PendingIntent request
     * code, so each push keeps its own tap intent.
     */
    int notificationId;
    NotificationMessage pushItem;
    private Notification notification;
    RemoteViews remoteViews;
    private Context appContext;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.e("GeTuiReceiver", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e("个推", "clientid==" + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        Logger.e("GeTuiReceiver", "onReceiveMessageData -> ");
        appContext = AppEnvironment.getInstance().getContext();

        final String appid = gtTransmitMessage.getAppid();
        final String taskid = gtTransmitMessage.getTaskId();
        final String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        final String pkg = gtTransmitMessage.getPkgName();
        final String cid = gtTransmitMessage.getClientId();
        // A message without a payload produces no notification and no broadcast.
        if (payload != null) {
            String payloadStr = new String(payload);
            Gson gson = new Gson();
            notificationId =  Math.abs(new Random().nextInt());
            pushItem = gson.fromJson(payloadStr, NotificationMessage.class);
            pushItem.setStockCode(TextUtil.ToNewStockCode(pushItem.getStockCode()));
            pushItem.setNotificationId(notificationId);
            // Saved after the stock code is converted and the notification id is set, so the
            // stored copy carries both.
            SPUtil.putObject("key_store_push_content", pushItem);
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
            Intent notificationIntent = null;
            // When isAppInstalled reports the package, a tap opens MainActivity directly.
            // Otherwise the package's launch intent is used, falling back to MainActivity, with
            // flags that start it in a new task.
            if (AppEnvironment.isAppInstalled(BaseApplication.packageName)) {
                notificationIntent = new Intent(appContext, MainActivity.class);
            } else {
                //跳到启动页
                PackageManager packageManager = appContext.getPackageManager();
                notificationIntent = packageManager.getLaunchIntentForPackage(BaseApplication.packageName);
                if (notificationIntent == null) notificationIntent = new Intent(appContext, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // The push fields travel as extras for the opened activity; param_item_id carries the
            // notification id.
            notificationIntent.putExtra("param_item_action", pushItem.getAction()); // 添加要传递的参数
            notificationIntent.putExtra("param_item_stock_code", pushItem.getStockCode()); // 添加要传递的参数
            notificationIntent.putExtra("param_item_stock_title", pushItem.getTitle()); // 添加要传递的参数
            notificationIntent.putExtra("param_item_stock_name", pushItem.getStockName());
            notificationIntent.putExtra("param_item_content", pushItem.getContent()); // 添加要传递的参数
            notificationIntent.putExtra("param_item_url", pushItem.getUrl()); // 添加要传递的参数
            notificationIntent.putExtra("param_item_date", pushItem.getDateTime());//添加日期
            notificationIntent.putExtra("param_item_activity_url", pushItem.getActivityUrl());
            notificationIntent.putExtra("param_item_tradeId", pushItem.getTradeId());
            notificationIntent.putExtra("param_item_id", notificationId);
            // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code
            // before creating this one, so older extras are not reused.
            PendingIntent contentIntent = PendingIntent.getActivity(appContext, notificationId, //requestCode
                    notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppEnvironment.getInstance().getContext());
            builder.setContentTitle(pushItem.getTitle());
            builder.setContentText(pushItem.getContent());
            builder.setSmallIcon(R.drawable.icon_receiver);
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            builder.setWhen(System.currentTimeMillis());
            // Action "6" with a non-empty picture URL uses the xiaowo layouts and everything else
            // uses the plain ones; AppEnvironment.debugMode picks the dark variant over the white
            // one.
            if (pushItem.getAction().equals("6") && !pushItem.getPictureUrl().isEmpty()) {
                if (AppEnvironment.debugMode) {
                    remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.xiaowo_notification_layout_dark);
                } else {
                    remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.xiaowo_notification_layout_white);
                }
            } else {
                if (AppEnvironment.debugMode) {
                    remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_layout_dark);
                } else {
                    remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_layout_white);
                }
            }
            //图标
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.icon_receiver);
            //标题
            remoteViews.setTextViewText(R.id.tv_title, pushItem.getTitle());
            //时间
            remoteViews.setTextViewText(R.id.tv_time, TimeUtil.getTime());
            // The content view is made visible only for action "6" with a non-empty message;
            // otherwise its visibility stays as the layout declares.
            if (!pushItem.getMessage().isEmpty() && pushItem.getAction().equals("6")) {
                remoteViews.setViewVisibility(R.id.tv_content, View.VISIBLE);
            }
            //内容
            remoteViews.setTextViewText(R.id.tv_content, pushItem.getContent());
            //绑定事件
            remoteViews.setOnClickPendingIntent(R.id.all, contentIntent);

            // A muteNotifications value of 2 applies the sound and vibration settings at any time.
            // A value of 1 applies them only between 07:30 and 22:45 of the current day and
            // silences the rest. Any other value silences. With no saved config neither path runs
            // and the builder keeps its defaults.
            MessageConfigResult data = SPUtil.getObject("key_store_message_config", MessageConfigResult.class);
            if (data != null){
                if (data.getMuteNotifications() == 2){//开启所有
                    applyNotificationSettings(builder, data);
                }else if (data.getMuteNotifications() == 1){//开启 7:30---22:45
                    long currentTime = System.currentTimeMillis();
                    String strDate = TimeUtil.formatStr(currentTime,TimeUtil.PATTERN4);
                    long timeEnd = TimeUtil.getStringToLong(TimeUtil.PATTERN5, strDate + " 22:45");
                    long timeStart = TimeUtil.getStringToLong(TimeUtil.PATTERN5, strDate + " 07:30");
                    // Both bounds count as allowed: at 22:45:00 exactly the settings still apply,
                    // while at 23:00 currentTime exceeds timeEnd and the notification is silenced.
                    if (currentTime < timeStart || currentTime > timeEnd){
                        applySilentMode(builder);
                    }else {
                        applyNotificationSettings(builder, data);
                    }
                }else{
                    applySilentMode(builder);
                }
            }

            // Action "6", or action "7" with a picture, gets the expanded custom view with default
            // lights, plus default sound and vibration when no config is saved. All others use the
            // collapsed custom view.
            if (pushItem.getAction().equals("6") || (pushItem.getAction().equals("7") && !pushItem.getPictureUrl().isEmpty())) {
                // Requesting only DEFAULT_LIGHTS when a config exists keeps the sound and
                // vibration set from that config from being replaced by system defaults.
                notification = builder.setDefaults(data == null ? Notification.DEFAULT_ALL : Notification.DEFAULT_LIGHTS).setCustomBigContentView(remoteViews).build();
                notificationManager.notify(notificationId, notification);
            } else {
                // No setDefaults call here, so sound and vibration come only from the config
                // applied above, if one was saved.
                notification = builder.setCustomContentView(remoteViews).build();
                notificationManager.notify(notificationId, notification);
            }
            broadcastPushReceived();
        }
    }

    /**
     * Clears both sound and vibration on the builder; used outside the allowed hours or when the
     * mute setting is neither 1 nor 2.
     */
    private void applySilentMode(NotificationCompat.Builder builder){
        builder.setSound(null);
        builder.setVibrate(null);
    }

    /**
     * A value of 1 turns each option on. Sound plays the raw push resource through an
     * android.resource URI, and vibration uses the pattern {0, 1000}, meaning no delay and then
     * 1000 ms of vibration. Any other value clears that option.
     */
    private void applyNotificationSettings(NotificationCompat.Builder builder, MessageConfigResult settings) {
        if (settings.getSounds() == 1) {
            builder.setSound(Uri.parse("android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.push));
        } else {
            builder.setSound(null);
        }
        if (settings.getVibrate() == 1) {
            builder.setVibrate(new long[]{0, 1000});
        } else {
            builder.setVibrate(null);
        }
    }

    /**
     * Sends a broadcast limited to this package by setPackage, carrying the current notification
     * id, RemoteViews, Notification and push item.
     */
    private void broadcastPushReceived() {
        Intent intent = new Intent();
        intent.setAction("LoginEvent.NewPush");
        intent.setPackage(AppEnvironment.getInstance().getContext().getPackageName());
        intent.putExtra("Broadid", notificationId);
        intent.putExtra("remoteView", remoteViews);
        intent.putExtra("notification", notification);
        intent.putExtra("PushItem", pushItem);
        AppEnvironment.getInstance().getContext().sendBroadcast(intent);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.e("GeTuiReceiver", "onReceiveOnlineState");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.e("GeTuiReceiver", "onReceiveCommandResult");
    }

}
