/*
 * Glide target that completes a push notification once its image arrives: the bitmap goes into the
 * expanded RemoteViews, these become the notification's bigContentView, and the notification is
 * posted again under the same id.
 */
package com.norralix.app.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norralix.app.R;

class NotificationBannerTarget extends SimpleTarget<Bitmap> {
    final HomeFragment2.NewPushReceiver receiver;
    final Context context;
    final RemoteViews views;
    final Notification notification;
    final int notificationId;

    NotificationBannerTarget(HomeFragment2.NewPushReceiver receiver, Context context, RemoteViews views, Notification notification, int notificationId) {
        this.receiver = receiver;
        this.context = context;
        this.views = views;
        this.notification = notification;
        this.notificationId = notificationId;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.views.setImageViewBitmap(R.id.iv_xiaowo_notification, bitmap);
        this.notification.bigContentView = this.views;
        // Reusing notificationId makes NotificationManager update any notification with that id
        // instead of adding a second one.
        notificationManager.notify(this.notificationId, this.notification);
    }
}
