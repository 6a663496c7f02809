/*
 * Turns an IM push that arrives while the app is in the background into a system notification. It
 * gets the notification manager, creates the channel on API 26 and later, builds a tap action from
 * the app's own launch intent, and posts under a fixed id. The title comes from the application's
 * getNotificationTitle and the text from the push content.
 */
package com.norralix.app.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norralix.app.R;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;

/**
 * 应用在后台时收到的 IM 消息：发一条系统通知，点开回到应用。
 */
class OfflinePushListener implements TIMOfflinePushListener {
    private static final String CHANNEL_ID = "im_offline";
    private static final int NOTIFICATION_ID = 1001;
    final BaseApplication application;

    OfflinePushListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing is shown and the push is dropped.
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26; creating a channel with an id that already exists again
        // is harmless, so this runs on every push.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // When the package has no launch intent, the notification still posts but has no tap
        // action.
        PendingIntent pendingIntent = launch == null ? null
                : PendingIntent.getActivity(application, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_receiver)
                .setContentTitle(application.getNotificationTitle(notification))
                .setContentText(notification.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Because the id is fixed, each new push replaces the previous notification instead of
        // adding another.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
